/*
 * Keeps the app install time as a single long under one fixed preferences key, whatever key object
 * is passed in. Only retrieve and upsert work. delete, deleteAll and retrieveAll log
 * METHOD_NOT_SUPPORTED and return a Failure. Exceptions thrown by the preferences are caught and
 * returned as a Failure wrapping an MXOException. Zero stands for "unset": a missing entry reads
 * as 0, and a null write stores 0.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.MXOResult.Failure
import com.zalbetia.mxo.internal.MXOResult.Success
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon.METHOD_NOT_SUPPORTED
import com.zalbetia.mxo.internal.toMxoException
import com.zalbetia.mxo.internal.data.WritableDataSource

/**
 * Data source implementation for [AppInstallTimeDatasourceKey] using [Preferences]
 */
internal class AppInstallTimePreferencesDataSource(
    private val preferences: Preferences,
    private val logger: Logger
) : WritableDataSource<Long, AppInstallTimeDatasourceKey> {

    /**
     * Used as the class name in log calls and exception details; simpleName is nullable.
     */
    private val name = AppInstallTimePreferencesDataSource::class.simpleName
    override suspend fun deleteAll(): MXOResult<Nothing?, MXOException> {
        val systemCode = METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, ::deleteAll.name)
        return Failure(
            MXOException(
                null,
                systemCode,
                name,
                ::deleteAll.name
            )
        )
    }

    /**
     * Returns a Failure, not Success(false), so callers must check the result type.
     */
    override suspend fun delete(id: AppInstallTimeDatasourceKey): MXOResult<Boolean, MXOException> {
        val systemCode = METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, ::delete.name)
        return Failure(
            MXOException(
                null,
                systemCode,
                name,
                ::delete.name
            )
        )
    }

    override suspend fun retrieve(key: AppInstallTimeDatasourceKey): MXOResult<Long, MXOException> {
        // The 0L default for a missing entry is what appInstallTimeEpic reads as "not stored yet".
        return runCatching { preferences.getLong("app-install-time-generic-key", 0L) }
            .fold(
                onSuccess = { Success(it) },
                onFailure = { Failure(it.toMxoException()) }
            )
    }

    /**
     * The key is ignored; there is only one stored value.
     */
    override suspend fun retrieveAll(key: AppInstallTimeDatasourceKey?): MXOResult<List<Long>, MXOException> {
        val systemCode = METHOD_NOT_SUPPORTED
        logger.log(systemCode, null, name, ::retrieveAll.name)
        return Failure(
            MXOException(
                null,
                systemCode,
                name,
                ::retrieveAll.name
            )
        )
    }

    override suspend fun upsert(key: AppInstallTimeDatasourceKey, value: Long?): MXOResult<Long?, MXOException> {
        // A null value is written as 0L, which later reads as unset. On success the result returns
        // the given value, null included, not the 0L that was written.
        return runCatching { preferences.commitLong("app-install-time-generic-key", value ?: 0L) }
            .fold(
                onSuccess = { Success(value) },
                onFailure = { Failure(it.toMxoException()) }
            )
    }
}
