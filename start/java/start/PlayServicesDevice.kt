package start

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.Shadows.shadowOf

/**
 * Device setup, not app code: the simulated device gets Google Play services (and the Play Store,
 * which GooglePlayServicesUtilLight.isGooglePlayServicesAvailable also asks for) as a phone with Google's
 * apps has them: system packages signed with Google's release certificate (read from the client library,
 * the one its signature check accepts) at a current version (newer than any client library here asks for).
 * Google Maps then asks that package for its renderer, CreatorImpl (the blank renderer of this folder:
 * it keeps camera, markers and listeners and draws nothing). Call [install] before the first screen starts.
 */
object PlayServicesDevice {

    private const val GMS = "com.google.android.gms"
    private const val PLAY_STORE = "com.android.vending"

    /**
     * The version a phone with a current Play services (25.0) reports. The client libraries ask for more than
     * basement's GOOGLE_PLAY_SERVICES_VERSION_CODE (maps 19.0.0 wants 13,400,000).
     */
    private const val DEVICE_VERSION = 250_000_000

    fun install(context: Context) {
        val packages = shadowOf(context.packageManager)
        val certificate = Signature(googleReleaseCertificate())
        for (name in listOf(GMS, PLAY_STORE)) {
            val info = PackageInfo()
            info.packageName = name
            @Suppress("DEPRECATION")
            info.versionCode = maxOf(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, DEVICE_VERSION)
            @Suppress("DEPRECATION")
            info.signatures = arrayOf(certificate)
            info.applicationInfo = ApplicationInfo().apply {
                packageName = name
                enabled = true
                flags = ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_INSTALLED
            }
            packages.installPackage(info)
        }
    }

    /** The first certificate of the client library's list of Google release certificates. */
    private fun googleReleaseCertificate(): ByteArray {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }
        return bytes.invoke(certificates[0]) as ByteArray
    }
}
