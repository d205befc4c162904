/*
 * Moves a remember-me flag saved under the older preferences name into the newer preferences
 * store, where it is keyed per site key and thinstance uri. The migrate call reads the old flag
 * only if it exists and copies it only when the new store has no value for that key. It then
 * deletes the old entry whatever happened, and logs each step.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import android.annotation.SuppressLint
import android.content.Context
import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.sdk.logging.Logger

internal class SharedPreferencesRememberMeMigration_5_6(
    private val siteKey: SiteKey,
    private val thinstance: Thinstance,
    private val logger: Logger = OneInternalProvider.getLogger()
) : SharedPreferencesRememberMeMigration {

    /**
     * The lint check is suppressed because commit() is used, and it writes to disk synchronously.
     */
    @SuppressLint("ApplySharedPref")
    override suspend fun migrate(context: Context) {
        val version5Preferences = context.getSharedPreferences(version5SharedPreferencesName, Context.MODE_PRIVATE)
        // The old key is removed at the end of every run, so a later call returns here.
        if (!version5Preferences.contains(version5RememberMeKey)) {
            return // Nothing to do.
        }
        // The false default is never used, because the key was just found above.
        val rememberMe = version5Preferences.getBoolean(version5RememberMeKey, false)
        logger.log(AuthenticationCode.VERSION_5_REMEMBER_ME_FOUND, null, rememberMe)

        val version6Preferences = context.getSharedPreferences(version6SharedPreferencesName, Context.MODE_PRIVATE)
        val version6Key = createVersion6RememberMeKey(siteKey, thinstance)
        // A value already present in the new store wins, and the old value is dropped without
        // being copied.
        if (version6Preferences.contains(version6Key)) {
            logger.log(AuthenticationCode.VERSION_6_REMEMBER_ME_FOUND, null, siteKey, thinstance.uri)
        } else {
            version6Preferences.edit().putBoolean(version6Key, rememberMe).commit()
        }

        // This removal runs in both branches, so the old entry never survives a run that got this
        // far.
        version5Preferences.edit().remove(version5RememberMeKey).commit()
        logger.log(AuthenticationCode.VERSION_5_REMEMBER_ME_MIGRATED)
    }

    private companion object {

        @Deprecated("Only used by the version 5 to 6 migration")
        private const val version5SharedPreferencesName = "quatato"

        @Deprecated("Only used by the version 5 to 6 migration")
        private const val version5RememberMeKey = "remember-me-preference"

        @Deprecated("Only used by the version 5 to 6 migration")
        private const val version6SharedPreferencesName = "quatato_sdk"

        /**
         * For a key of "s1" and a uri of "u1", this yields "remember_me-s1-u1".
         */
        private fun createVersion6RememberMeKey(
            siteKey: SiteKey,
            thinstance: Thinstance
        ) = "remember_me-${siteKey.key}-${thinstance.uri}"
    }
}
