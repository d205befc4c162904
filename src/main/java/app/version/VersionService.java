package app.version;

import h50.d_2;

/**
 * Callers get the version result as an untyped Object and must cast it themselves.
 */
public interface VersionService {
    Object getVersion(String appName, String platform, String version, d_2 continuation);
}
