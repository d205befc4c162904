/*
 * Reads every shared-preferences file of the host app except the SDK's own, and turns each stored
 * value into a typed PreferenceEntryData wrapped in an MXOResult. retrieveAll locates the
 * shared_prefs directory and keeps XML files whose name lacks "mxo_sdk". It strips each file name
 * down to its preference name and hands that name to getEntries, which reopens the file through
 * getSharedPreferences. Looking up a single key is not supported, so retrieve logs and returns a
 * Failure on every call.
 */
package com.zalbetia.mxo.internal.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.io.FileFactory
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.toMxoException
import java.io.File

internal class PreferenceEntriesReader @JvmOverloads constructor(
    private val androidSdkInt: Int,
    private val context: Context,
    private val logger: Logger,
    private val fileFactory: FileFactory = FileFactory
) : ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key> {

    private val name: String? = PreferenceEntriesReader::class.simpleName

    /**
     * The file-derived name is used as the preference name, and it is stored in belongsTo on every
     * entry. Value types not matched below, such as string sets, map to null, and mapNotNull drops
     * them.
     */
    private fun getEntries(method: String): List<PreferenceEntryData> {
        val prefs = context.getSharedPreferences(method, Context.MODE_PRIVATE)
        return prefs.all.mapNotNull {
            when (it.value) {
                is Int -> PreferenceEntryData.IntEntry(it.key, it.value.toString(), method)
                is Long -> PreferenceEntryData.LongEntry(it.key, it.value.toString(), method)
                is Boolean -> PreferenceEntryData.BoolEntry(it.key, it.value.toString(), method)
                is String -> PreferenceEntryData.StringEntry(it.key, it.value as String, method)
                is Float -> PreferenceEntryData.FloatEntry(it.key, it.value.toString(), method)
                else -> { null }
            }
        }
    }

    /**
     * Context.dataDir exists only from API 24 (N), which the lint suppression covers. Older levels
     * read the same data directory from applicationInfo.
     */
    @SuppressLint("NewApi")
    private fun getSharedPrefsDir(): File = if (androidSdkInt >= Build.VERSION_CODES.N) {
        fileFactory.create(context.dataDir, "shared_prefs")
    } else {
        fileFactory.create(context.applicationInfo.dataDir, "shared_prefs")
    }

    override suspend fun retrieve(
        key: PreferenceEntryData.Key
    ): MXOResult<PreferenceEntryData, MXOException> {
        val errorCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(errorCode, null, name, "retrieve")
        return MXOResult.Failure(
            value = MXOException(null, errorCode, name, "retrieve")
        )
    }

    /**
     * The key is ignored, so every readable entry from every matching file is returned.
     */
    override suspend fun retrieveAll(
        key: PreferenceEntryData.Key?
    ): MXOResult<List<PreferenceEntryData>, MXOException> {
        // Any throwable, such as an I/O or security error while listing or reading files, becomes
        // a Failure instead of propagating.
        return try {
            val value = if (getSharedPrefsDir().exists()) {
                // Skips the SDK's own preference files.
                getSharedPrefsDir().listFiles()?.filter {
                    it.isFile && it.extension.contains("xml") && !it.name.contains("mxo_sdk")
                }?.map {
                    // For example, "settings.xml" becomes "settings", the name
                    // getSharedPreferences expects.
                    it.name.replace(".xml", "")
                }?.flatMap {
                    getEntries(it)
                } ?: emptyList()
            } else {
                emptyList()
            }
            MXOResult.Success(value)
        } catch (throwable: Throwable) {
            MXOResult.Failure(value = throwable.toMxoException())
        }
    }
}
