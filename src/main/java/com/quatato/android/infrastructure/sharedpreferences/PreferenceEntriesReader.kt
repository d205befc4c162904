/*
 * Lists the app's shared preferences files and reads every entry from them, turning each value
 * into a typed PreferenceEntryData. Each entry carries the value as text plus the preferences name
 * it came from. retrieveAll finds the shared_prefs directory for the given SDK level and skips the
 * excluded names. It then loads each remaining file through getEntries. Lookup of a single key is
 * not supported here; it logs a code and returns null.
 */
package com.quatato.android.infrastructure.sharedpreferences

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.quatato.android.domain.systemcodes.PreferencesCode
import com.quatato.android.infrastructure.data.ReadableDataSource
import com.quatato.android.infrastructure.util.FileFactory
import com.quatato.sdk.logging.Logger
import java.io.File

class PreferenceEntriesReader(
    private val androidSdkInt: Int,
    private val context: Context,
    private val logger: Logger,
    private val fileFactory: FileFactory = FileFactory,
) : ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> {

    private fun getEntries(prefName: String): List<PreferenceEntryData> {
        // Loads the file by the same name its XML file has in shared_prefs.
        val sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return with(sharedPreferences.all) {
            map { (key, data) ->
                when (data) {
                    is String -> PreferenceEntryData.StringEntry(key, data, prefName)
                    is Int -> PreferenceEntryData.IntEntry(key, data.toString(), prefName)
                    is Boolean -> PreferenceEntryData.BoolEntry(key, data.toString(), prefName)
                    is Long -> PreferenceEntryData.LongEntry(key, data.toString(), prefName)
                    is Float -> PreferenceEntryData.FloatEntry(key, data.toString(), prefName)
                    else -> null
                }
            }.filterNotNull()
        }
    }

    /**
     * The SDK level comes from the injected androidSdkInt, so lint cannot see that the dataDir
     * call is guarded.
     */
    @SuppressLint("NewApi")
    private val sharedPrefsDir: File
        get() {
            // This getter runs on every access, so retrieveAll builds the File twice.
            return if (androidSdkInt >= Build.VERSION_CODES.N) {
                val dataDir = context.dataDir
                fileFactory.create(dataDir, "shared_prefs")
            } else {
                val dataDirPath = context.applicationInfo.dataDir
                fileFactory.create(dataDirPath, "shared_prefs")
            }
        }

    override suspend fun retrieveAll(): List<PreferenceEntryData> {

        if (!sharedPrefsDir.exists()) {
            return emptyList()
        }

        // The file name minus ".xml" is the name passed to getSharedPreferences. matches compares
        // the file name without its extension against the pattern. A null listFiles result also yields an empty
        // list.
        return sharedPrefsDir.listFiles()?.filter {
            // matches must cover the whole name. So "quatato.xml" and "one_session_params.xml" are
            // skipped, while "quatato_cache.xml" is read.
            it.isFile &&
                it.extension.endsWith("xml") &&
                "quatato|one_session_params".toRegex().matches(it.nameWithoutExtension).not()
        }?.map { it.name.replace(".xml", "") }
            ?.flatMap { getEntries(it) }
            ?: emptyList()
    }

    override suspend fun retrieve(key: PreferenceEntryData.Key): PreferenceEntryData? {
        // Logs the unsupported call with the method and class name and always returns null.
        logger.log(PreferencesCode.NOT_IMPLEMENTED, null, "retrieve", "PreferenceEntriesReader")
        return null
    }

    private companion object {
        private const val QUATATO = "quatato"
        private const val ONE_SESSION_PARAMS = "one_session_params"
    }
}
