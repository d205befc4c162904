/*
 * Stores one AppInstallData record per site key and thinstance host as JSON in Preferences, as a
 * WritableDataSource that supports only retrieve and upsert. Both of these build a preference key
 * from AppInstallDataSourceKey and run the JSON work inside runCatching. Any thrown error is
 * wrapped as an MXOException with ERROR_SERIALIZING, logged and returned as MXOResult.Failure,
 * while success returns MXOResult.Success. Delete, deleteAll and retrieveAll log
 * METHOD_NOT_SUPPORTED and fail without touching storage.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import com.zalbetia.mxo.internal.toMxoException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class AppInstallDataPreferencesDataSource(
    private val preferences: Preferences,
    private val jsonFormat: Json,
    private val logger: Logger
) : WritableDataSource<AppInstallData, AppInstallDataSourceKey> {

    /**
     * The class's simple name, used as the source label in log calls and exceptions.
     */
    private val name = AppInstallDataPreferencesDataSource::class.simpleName

    // The key needs both a site key and a thinstance host; otherwise nothing is stored.
    private fun createPrefKey(key: AppInstallDataSourceKey): String? {
        val siteKey = key.siteKey?.value
        val thinstance = key.thinstance?.value

        // A blank site key, a missing thinstance or a blank host yields null; for example site key
        // "abc" with host "h" gives "abc-h-app-install-data-generic-key".
        return if (siteKey.isNullOrEmpty() || thinstance?.host.isNullOrEmpty()) {
            null
        } else {
            "$siteKey-" + "${thinstance?.host}" + "-app-install-data-generic-key"
        }
    }

    override suspend fun delete(key: AppInstallDataSourceKey): MXOResult<Boolean, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, "delete")
        return MXOResult.Failure(
            MXOException(null, systemCode, name, "delete")
        )
    }

    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, "deleteAll")
        return MXOResult.Failure(
            MXOException(null, systemCode, name, "deleteAll")
        )
    }

    override suspend fun retrieve(key: AppInstallDataSourceKey): MXOResult<AppInstallData?, MXOException> {
        return runCatching {
            val prefKey = createPrefKey(key)
            // With no usable key the let block is skipped and the result is Success(null).
            prefKey?.let {
                try {
                    val prefData = preferences.getString(prefKey)

                    // An empty stored string is treated as no data and yields null without any
                    // decode attempt.
                    if (prefData.isNotEmpty()) {
                        val data = preferences.getString(prefKey)
                        val retrievedData =
                            jsonFormat.decodeFromString(AppInstallData.serializer().nullable, data)
                        retrievedData
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Read errors and decode errors both come out with the serializing code;
                    // runCatching then logs the exception and turns it into a Failure.
                    throw MXOException(
                        e, SystemCodePreferences.ERROR_SERIALIZING
                    )
                }
            }
        }.fold(
            onSuccess = { MXOResult.Success(it) },
            onFailure = {
                logger.error(it)
                MXOResult.Failure(it.toMxoException())
            }
        )
    }

    override suspend fun retrieveAll(key: AppInstallDataSourceKey?): MXOResult<List<AppInstallData>, MXOException> {
        val systemCode = SystemCodeCommon.METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, "AppInstallDataPreferencesDataSource", "retrieveAll")
        return MXOResult.Failure(
            MXOException(null, systemCode, name, "retrieveAll")
        )
    }

    override suspend fun upsert(
        key: AppInstallDataSourceKey, data: AppInstallData
    ): MXOResult<AppInstallData?, MXOException> {
        return runCatching {
            val prefKey = createPrefKey(key)

            // Without a key nothing is written, yet the given data is still returned as Success.
            if (prefKey != null) {
                try {
                    val jsonData =
                        jsonFormat.encodeToString(AppInstallData.serializer().nullable, data)
                    // commitString stores the encoded JSON under the derived key; a failure here
                    // is reported with the same serializing code as an encoding error.
                    preferences.commitString(prefKey, jsonData)
                } catch (e: Throwable) {
                    throw MXOException(
                        e, SystemCodePreferences.ERROR_SERIALIZING
                    )
                }
            }
            data
        }.fold(
            onSuccess = { MXOResult.Success(it) },
            onFailure = {
                logger.error(it)
                MXOResult.Failure(it.toMxoException())
            }
        )
    }
}
