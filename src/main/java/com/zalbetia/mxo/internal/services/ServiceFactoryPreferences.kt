/*
 * Builds the two preference services from the Context, logger and file factory stored in the same
 * ServiceLocator. PREFERENCES yields a PreferencesQuatato and
 * PREFERENCE_ENTRY_DATA_READABLE_SOURCE yields a PreferenceEntriesReader. Both need a Context and
 * return null without one, while the logger and file factory fall back to defaults. Keys of other
 * types get null.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context
import android.os.Build
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.io.FileFactory
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.PreferenceEntriesReader
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.preferences.PreferencesQuatato
import com.zalbetia.mxo.internal.services.ServiceLocator.Key
import com.zalbetia.mxo.internal.services.ServiceLocator.ServiceFactory

internal class ServiceFactoryPreferences(private val serviceLocator: ServiceLocator) : ServiceFactory {

    @Suppress("KotlinConstantConditions")
    override fun create(key: Key): Any? = when (key) {
        is ServiceLocatorKeyPreferences ->
            when (key) {
                // This when is exhaustive over ServiceLocatorKeyPreferences, so adding a constant
                // breaks compilation until the constant gets a branch.
                ServiceLocatorKeyPreferences.PREFERENCES -> getPreferences()
                ServiceLocatorKeyPreferences.PREFERENCE_ENTRY_DATA_READABLE_SOURCE -> getPreferenceEntryDataSource()
            }

        else -> null
    }

    /**
     * Reads entries through a PreferenceEntriesReader. The FileFactory falls back to the default
     * FileFactory object, the same way the logger falls back to the default Logger.
     */
    private fun getPreferenceEntryDataSource(): ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>? {
        val context = serviceLocator.locate(key = ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        val fileFactory =
            serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_FILE_FACTORY) as? FileFactory ?: FileFactory

        // Alongside the Context, the reader gets the device's API level from
        // Build.VERSION.SDK_INT, read fresh on each call.
        return if (context != null)
            PreferenceEntriesReader(
                Build.VERSION.SDK_INT,
                context,
                logger,
                fileFactory
            ) else null
    }

    /**
     * Null without a Context. Each call builds a new PreferencesQuatato, and unlike the entry
     * reader it takes no file factory or API level.
     */
    private fun getPreferences(): Preferences? {
        val context = serviceLocator.locate(key = ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

        return if (context != null)
            PreferencesQuatato(
                context,
                logger
            ) else null
    }
}
