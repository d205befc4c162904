package app.version3

import android.os.Build
import androidx.core.view.k_2

object VersionCheck {
    /**
     * Always 0; init never assigns it.
     */
    @JvmField
    val version: Int = 0

    init {
        val sdkInt = Build.VERSION.SDK_INT
        // The results of these calls are not used.
        if (sdkInt >= 30) {
            k_2.d(30)
        }
        if (sdkInt >= 30) {
            k_2.d(31)
        }
        if (sdkInt >= 30) {
            k_2.d(33)
        }
        if (sdkInt >= 30) {
            k_2.d(1000000)
        }
    }

    /**
     * Returns whether the device's pre-release codename is at least [codename]
     * (case-insensitive). Always returns false on release builds.
     */
    fun isAtLeastCodename(codename: String): Boolean {
        val currentCodename = Build.VERSION.CODENAME
        // "REL" marks a release build, which never counts as at least a pre-release codename.
        if ("REL".equals(currentCodename)) {
            return false
        }

        // Only "BAKLAVA" has a rank; other codenames have none.
        val k0 = if (currentCodename.uppercase() == "BAKLAVA") 0 else null
        val k1 = if (codename.uppercase() == "BAKLAVA") 0 else null

        if (k0 != null && k1 != null) {
            // Both are "BAKLAVA" here, so this is always true.
            return k0 >= k1
        }

        // Neither is ranked, so compare the codenames alphabetically.
        if (k0 == null && k1 == null) {
            // For example, current "zeta" against "Alpha" compares "ZETA" with "ALPHA" and returns
            // true.
            return currentCodename.uppercase().compareTo(codename.uppercase()) >= 0
        }

        // Exactly one is ranked: true only if it is the current codename.
        return if (k0 == null) {
            false
        } else {
            true
        }
    }
}
