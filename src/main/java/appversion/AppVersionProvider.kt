package appversion

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, as the package manager reports it (DI key 60).
 */
class AppVersionProvider(private val context: Context) {

    private val packageInfo
        get() = context.packageManager.getPackageInfo(context.packageName, 0)

    /** e.g. "8.18.0"; empty when the package declares none. */
    val versionName: String
        get() = packageInfo.versionName ?: ""

    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
