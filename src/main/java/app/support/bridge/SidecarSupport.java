/*
 * Reaches the window sidecar library: getSidecar fetches its implementation, and parseApiVersion
 * reads and parses the version it reports.
 */
package app.support.bridge;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

import shared.EvUiKt;

import version.ApiVersion;

public abstract class SidecarSupport {
    /**
     * Always hands the provider the application context, whatever kind of Context the caller
     * passes in.
     */
    public static SidecarInterface getSidecar(Context context) {
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    /**
     * Returns null when the reported version is null or empty, when the sidecar classes cannot be
     * loaded, or when the provider throws UnsupportedOperationException; otherwise returns the
     * parsed version.
     */
    public static ApiVersion parseApiVersion() {
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                // loads ApiVersion before parsing
                ApiVersion defaultVersion = ApiVersion.DEFAULT;
                return EvUiKt.parseVersion(apiVersion);
            }
            return null;
        } catch (NoClassDefFoundError unused) {
            return null;
        } catch (UnsupportedOperationException unused2) {
            return null;
        }
    }
}
