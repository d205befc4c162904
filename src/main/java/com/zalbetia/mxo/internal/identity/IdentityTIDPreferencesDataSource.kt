/*
 * Persists TIDs in key-value preferences, one string entry per site key and thinstance pair, under
 * keys built by getTidKey. Writes and deletes go through preferences commit calls, while the bulk
 * operations find entries by their key suffix rather than by one specific key. Every operation
 * catches any Throwable, logs it and returns it as an MXOResult.Failure, so callers receive a
 * result instead of an exception.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.toMxoException

/**
 * Data source for storing/retrieving [TID]s to/from persistent storage.
 */
internal class IdentityTIDPreferencesDataSource(
    private val preferences: Preferences,
    private val logger: Logger
) : WritableDataSource<TID, IdentityTIDDataSourceKey> {

    /**
     * Builds "<siteKey>-<thinstance>-tid-preference", with null parts left empty; a site key "abc"
     * and no thinstance give "abc--tid-preference", which still passes the suffix filter in
     * retrieveAllEntries.
     */
    private fun getTidKey(key: IdentityTIDDataSourceKey): String {
        return "${key.siteKey?.value.orEmpty()}-${key.thinstance?.value?.toString().orEmpty()}-tid-preference"
    }

    // Keeps only the entries whose key ends in "tid-preference".
    private suspend fun retrieveAllEntries(): Map<String, Any?> {
        return preferences.getAll().filterKeys { entry ->
            entry.split("-").takeLast(2).joinToString("-") == "tid-preference"
        }
    }

    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        return try {
            val allEntries = retrieveAllEntries()
            // Only entries holding String values are removed, and all of them are removed inside a
            // single commit block.
            val existingEntries = allEntries.filterValues { it is String }.keys
            preferences.commit {
                existingEntries.forEach {
                    remove(it)
                }
            }
            MXOResult.Success(true)
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun upsert(
        key: IdentityTIDDataSourceKey,
        value: TID?
    ): MXOResult<TID?, MXOException> {
        return try {
            // A null TID is stored as an empty string rather than removed, and the caller's value
            // is echoed back as the result.
            preferences.commitString(getTidKey(key), value?.value.orEmpty())
            MXOResult.Success(value)
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun delete(key: IdentityTIDDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            preferences.commitRemoval(getTidKey(key))
            MXOResult.Success(true)
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun retrieve(key: IdentityTIDDataSourceKey): MXOResult<TID, MXOException> {
        return try {
            // A missing entry falls back to "", so retrieve yields an empty TID instead of a
            // failure.
            val string = preferences.getString(getTidKey(key), "")
            MXOResult.Success(TID(string))
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun retrieveAll(key: IdentityTIDDataSourceKey?): MXOResult<List<TID>, MXOException> {
        return try {
            // Every stored TID string is returned, whatever site key or thinstance the passed key
            // holds.
            val map = retrieveAllEntries()
            val values = map.values.filterIsInstance<String>()
            MXOResult.Success(values.map(::TID))
        } catch (e: Throwable) {
            logger.error(e)
            MXOResult.Failure(e.toMxoException())
        }
    }
}
