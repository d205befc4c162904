/*
 * Stores the log-to-file settings in Preferences under two fixed keys: a directory path and an
 * enabled flag. When they are unset, reads return an empty directory and a disabled flag.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig

import com.zalbetia.mxo.internal.preferences.Preferences

class AdminConfigSharedPreferencesSettings(private val preferences: Preferences) : AdminConfigSettings {
    private companion object {
        private const val DIRECTORY_KEY = "one-log-to-file-directory-path"
        private const val ENABLED_KEY = "one-log-to-file-enabled"
    }

    override suspend fun getLogFileDirectory(): String =
        preferences.getString(key = DIRECTORY_KEY, defaultValue = "")

    override suspend fun isLoggingEnabled(): Boolean =
        preferences.getBoolean(key = ENABLED_KEY, defaultValue = false)

    override suspend fun setLogFileDirectory(directory: String?) {
        // A null directory is stored as an empty string, so reading it back gives the same value
        // as a directory that was never set.
        preferences.commitString(key = DIRECTORY_KEY, value = directory.orEmpty())
    }

    override suspend fun setLoggingEnabled(enabled: Boolean) {
        preferences.commitBoolean(key = ENABLED_KEY, value = enabled)
    }
}
