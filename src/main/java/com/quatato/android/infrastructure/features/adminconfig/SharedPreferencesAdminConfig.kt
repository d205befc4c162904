/*
 * Stores the log-to-file settings, a directory path and an enabled flag, under two fixed keys in
 * Preferences. Every method first checks for a null Preferences, logs NULL_SHARED_PREFERENCES and
 * falls back: reads return an empty path or false, and writes do nothing. Writes use the commit
 * variants.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.PreferencesCode
import com.quatato.android.infrastructure.sharedpreferences.Preferences
import com.quatato.sdk.logging.Logger

class SharedPreferencesAdminConfig(
    private val preferences: Preferences?,
    private val logger: Logger = OneInternalProvider.logger
) : AdminConfigPreferences {

    override suspend fun getLogFileDirectory(): String? {
        if (preferences == null) {
            logger.log(PreferencesCode.NULL_SHARED_PREFERENCES)
            // An empty string matches the default used when the key is absent, so callers see the
            // same value in both cases.
            return ""
        }

        return preferences.getString(DIRECTORY_KEY, "")
    }

    override suspend fun isLoggingEnabled(): Boolean {
        if (preferences == null) {
            logger.log(
                PreferencesCode.NULL_SHARED_PREFERENCES
            )
            return false
        }

        return preferences.getBoolean(ENABLED_KEY, false)
    }

    override suspend fun setLogFileDirectory(path: String) {
        if (preferences == null) {
            logger.log(
                PreferencesCode.NULL_SHARED_PREFERENCES
            )
            // Returning without throwing means setLogFileDirectoryLocationEpic still emits
            // SetDirectoryPathSuccess.
            return
        }
        preferences.commitString(DIRECTORY_KEY, path)
    }

    override suspend fun setLoggingEnabled(enabled: Boolean) {
        if (preferences == null) {
            logger.log(
                PreferencesCode.NULL_SHARED_PREFERENCES
            )
            return
        }
        preferences.commitBoolean(ENABLED_KEY, enabled)
    }

    companion object {
        private const val DIRECTORY_KEY = "one-log-to-file-directory-path"
        private const val ENABLED_KEY = "one-log-to-file-enabled"
    }
}
