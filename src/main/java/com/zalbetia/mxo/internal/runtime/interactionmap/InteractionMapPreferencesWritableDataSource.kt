package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import com.zalbetia.mxo.internal.toMxoException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * SharedPreferences implementation of the [WritableDataSource] for the [InteractionMap].
 *
 */
internal class InteractionMapPreferencesWritableDataSource(
    private val preferences: Preferences,
    private val jsonFormat: Json,
    private val logger: Logger
) : WritableDataSource<InteractionMap, InteractionMapDataSourceKey> {
    /**
     * Tag for log entries and exceptions raised by this class.
     */
    private val name = InteractionMapPreferencesWritableDataSource::class.simpleName

    /**
     * Deletes all interaction maps for all thinstance IDs, and site keys.
     *
     * @return Always returns [MXOResult.Failure] because this operation isn't supported.
     */
    public override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        // Unsupported operations log and return Failure instead of throwing.
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "deleteAll"
            )
        )
    }

    /**
     * Delete a interaction map by thinstance ID and site key.
     *
     *
     * @return Always returns [MXOResult.Failure] because this operation isn't supported.
     */
    public override suspend fun delete(key: InteractionMapDataSourceKey): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "delete")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "delete"
            )
        )
    }

    /**
     * Retrieve the interactionMap for the specified thinstance ID, site key and touchpoint.
     *
     *
     * @return [MXOResult.Failure] if reading from Shared Preferences failed or the
     * thinstance ID or site key is invalid; [MXOResult.Success] with the interactionMap found or
     * null of no interactionMap was found.
     */
    public override suspend fun retrieve(key: InteractionMapDataSourceKey): MXOResult<InteractionMap?, MXOException> {
        return try {

            val thinstanceId = key.thinstance
            val siteKey = key.siteKey
            val siteKeyString = siteKey?.value
            val thinstanceIdString = thinstanceId?.value?.toString()

            // Ensure the touchpoint is not blank.
            // Ensure the site key and thinstance ID are not null or blank.
            if (key.touchpoint.toString().isBlank() ||
                siteKeyString.isNullOrBlank() ||
                thinstanceIdString.isNullOrBlank()
            ) {
                // An invalid key returns Failure directly, logged as INVALID_KEY_FOR_OPERATION
                // rather than through logger.error.
                logger.log(SystemCodeInteractionMap.INVALID_KEY_FOR_OPERATION, null, key, "$name#retrieve")
                return MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeInteractionMap.INVALID_KEY_FOR_OPERATION,
                        key,
                        "$name#retrieve"
                    )
                )
            }

            val interactionMapKey = getSharedPreferencesKey(key)

            val retrievedInteractionMap = try {
                // An empty stored string counts as no map and yields Success(null), not a failure;
                // getString is read twice, once to test and once to decode.
                if (preferences.getString(interactionMapKey).isNotEmpty()) {
                    val retrievedInteractionMapString = preferences.getString(interactionMapKey)
                    // The nullable type matches the serializer upsert writes with; keep the two in
                    // step so stored text stays readable.
                    jsonFormat.decodeFromString<InteractionMap?>(retrievedInteractionMapString)
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Any read or decode error is rethrown under ERROR_SERIALIZING, then logged and
                // returned as Failure by the outer catch, so retrieve does not throw.
                throw MXOException(e, SystemCodePreferences.ERROR_SERIALIZING)
            }

            MXOResult.Success(retrievedInteractionMap)
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    /**
     * Retrieve all interactionMaps for the specified thinstance ID, site key and touchpoint.
     *
     * @return Always returns [MXOResult.Failure] because this operation isn't supported.
     */
    public override suspend fun retrieveAll(key: InteractionMapDataSourceKey?): MXOResult<List<InteractionMap>, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieveAll")
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "retrieveAll"
            )
        )
    }

    /**
     * Update the [interactionMap] for a thinstance at the specified [key].
     *
     *
     * @return [MXOResult.Failure] if writing to Shared Preferences fails and [MXOResult.Success]
     * with the original [interactionMap] if it succeeds.
     */
    public override suspend fun upsert(
        key: InteractionMapDataSourceKey,
        interactionMap: InteractionMap
    ): MXOResult<InteractionMap, MXOException> {
        return try {

            val thinstanceId = key.thinstance
            val siteKey = key.siteKey
            val siteKeyString = siteKey?.value
            val thinstanceIdString = thinstanceId?.value?.toString()

            // Ensure the touchpoint is not blank.
            // Ensure the site key and thinstance ID are not null or blank.
            if (key.touchpoint.toString().isBlank() ||
                siteKeyString.isNullOrBlank() ||
                thinstanceIdString.isNullOrBlank()
            ) {
                logger.log(SystemCodeInteractionMap.INVALID_KEY_FOR_OPERATION, null, key, "$name#update")
                return MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeInteractionMap.INVALID_KEY_FOR_OPERATION,
                        key,
                        "$name#update"
                    )
                )
            }


            val interactionMapKey = getSharedPreferencesKey(key)

            try {
                val interactionMapToPersistString =
                    jsonFormat.encodeToString<InteractionMap?>(interactionMap)
                // Encoding and writing share one catch, so a failed write is also reported as
                // ERROR_SERIALIZING.
                preferences.commitString(
                    interactionMapKey,
                    interactionMapToPersistString
                )
            } catch (e: Throwable) {
                throw MXOException(e, SystemCodePreferences.ERROR_SERIALIZING)
            }

            // Returns the caller's instance, not a value read back from preferences.
            MXOResult.Success(interactionMap)
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }


    internal fun getSharedPreferencesKey(key: InteractionMapDataSourceKey): String {

        // A null thinstance becomes the text "null" here rather than failing; retrieve and upsert
        // reject null or blank parts before calling this, so only other callers can build such a
        // key.
        val thinstanceIdString = key.thinstance?.value.toString()
        val siteKeyString = key.siteKey?.value
        val touchpoint = key.touchpoint.toString()

        // Example: thinstance "t1", site key "s1" and touchpoint "home" give
        // "InteractionMap|t1|s1|home".
        val interactionMapNameKey =
            "InteractionMap|$thinstanceIdString|$siteKeyString|$touchpoint"

        val releaseId = key.releaseId?.toString()
        // A release ID is appended only when non-blank, so "…|home|r2" and the release-less key
        // are separate entries, and a blank release ID shares the release-less entry.
        return if (!releaseId.isNullOrBlank()) {
            "$interactionMapNameKey|${key.releaseId}"
        } else {
            interactionMapNameKey
        }
    }
}
