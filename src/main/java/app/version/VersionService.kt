package app.version

import com.bravara.lib.domain.others.model.Version

/**
 * Fetches the version information for one app, platform and version; null when there is none.
 */
interface VersionService {
    suspend fun getVersion(appName: String, platform: String, version: String): Version?
}
