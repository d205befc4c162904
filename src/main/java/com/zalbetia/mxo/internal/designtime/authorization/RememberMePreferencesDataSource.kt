package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import com.zalbetia.mxo.internal.toMxoException

/**
 * Keeps one boolean per site and thinstance pair; a missing preferences store or key field is
 * logged, not thrown.
 */
internal class RememberMePreferencesDataSource(
    private val preferences: Preferences?,
    private val logger: Logger,
) : WritableDataSource<Boolean, RememberMeDataSourceKey> {
    /**
     * Names this class in the not-supported logs and exceptions.
     */
    private val name = RememberMePreferencesDataSource::class.simpleName
    
    /**
     * Retrieve the "Remember Me" state for the given data source key.
     *
     * @param key The key to be used.
     * @return The stored value, false when the preferences or the key are missing.
     */
    override suspend fun retrieve(key: RememberMeDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            return MXOResult.Success(
                preferences?.run {
                    // Preferences are checked before the key here, so when both are missing only
                    // NULL_SHARED_PREFERENCES is logged; delete and upsert log NULL_KEY instead.
                    createRememberMeKey(key.siteKey, key.thinstance)?.let { pref ->
                        getBoolean(pref, false)
                    } ?: run {
                        logger.log(SystemCodePreferences.NULL_KEY)
                        false
                    }
                } ?: run {
                    logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
                    false
                },
            )
        } catch (exception: Exception) {
            // Only exceptions thrown while reading become failures; missing data reads as false.
            MXOResult.Failure(exception.toMxoException())
        }
    }
    
    /**
     * Not supported; logs the call and returns a failure.
     *
     * @param key The key to be used.
     * @return A failure result.
     */
    override suspend fun retrieveAll(key: RememberMeDataSourceKey?): MXOResult<List<Boolean>, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieveAll")
        
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "retrieveAll",
            ),
        )
    }
    
    /**
     * Reset the "Remember Me" state for the given key to false.
     *
     * @param key The key to be used.
     * @return True unless an exception occurred.
     */
    override suspend fun delete(key: RememberMeDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            val pref = createRememberMeKey(key.siteKey, key.thinstance)
            if (pref == null) {
                logger.log(SystemCodePreferences.NULL_KEY)
            } else if (preferences == null) {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            } else {
                // Writes false instead of removing the entry, which retrieve reads the same as an
                // absent one.
                preferences.commitBoolean(pref, false)
            }
            
            // Success is reported even when nothing was written because the key or preferences
            // were missing.
            MXOResult.Success(true)
        } catch (exception: Exception) {
            MXOResult.Failure(exception.toMxoException())
        }
    }
    
    /**
     * Not supported; logs the call and returns a failure.
     *
     * @return A failure result.
     */
    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        
        return MXOResult.Failure(
            MXOException(
                null,
                SystemCodeCommon.METHOD_NOT_SUPPORTED,
                name,
                "deleteAll",
            ),
        )
    }
    
    /**
     * Store the "Remember Me" state for the given key; null is stored as false.
     *
     * @param key The key to be used.
     * @param data The data value to be used.
     * @return The given data unless an exception occurred.
     */
    override suspend fun upsert(key: RememberMeDataSourceKey, data: Boolean?): MXOResult<Boolean?, MXOException> {
        return try {
            val pref = createRememberMeKey(key.siteKey, key.thinstance)
            if (pref == null) {
                logger.log(SystemCodePreferences.NULL_KEY)
            } else if (preferences == null) {
                logger.log(SystemCodePreferences.NULL_SHARED_PREFERENCES)
            } else {
                // Null is stored as false, so a later retrieve cannot tell the two apart.
                preferences.commitBoolean(pref, data ?: false)
            }
            
            // Returns data as passed, so a null input yields Success(null) although false was
            // stored.
            MXOResult.Success(data)
        } catch (exception: Exception) {
            MXOResult.Failure(exception.toMxoException())
        }
    }
    
    private companion object {
        /**
         * Builds the Shared Preferences key from [SiteKey] and [Thinstance].
         *
         * @param key The [SiteKey]
         * @param value The [Thinstance]
         * @return formatted String, or null if either is missing.
         */
        private fun createRememberMeKey(key: SiteKey?, value: Thinstance?): String? {
            // A site value abc and thinstance value t1 give "remember_me-abc-t1"; both are
            // required.
            return if (key != null && value != null) "remember_me-${key.value}-${value.value}"
            else null
        }
    }
}
