/*
 * Builds a one-time, very-high-priority work request whose worker reads an interaction map from a
 * data source by key. The source's MXOResult becomes the matching WorkResult, and anything thrown
 * is logged and returned as a failure instead of propagating.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.toMxoException
import com.zalbetia.mxo.internal.work.WorkPriority
import com.zalbetia.mxo.internal.work.WorkRequestOneTime
import com.zalbetia.mxo.internal.work.WorkResult
import com.zalbetia.mxo.internal.work.Worker

internal inline fun interactionMapWorkRequest(
    dataSource: ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>,
    key: InteractionMapDataSourceKey,
): WorkRequestOneTime {
    // Every request built here carries the same tag, whatever the key.
    return WorkRequestOneTime(
        priority = WorkPriority.VERY_HIGH,
        tag = "INTERACTION_MAP_WORK_TAG",
        worker =
        object : Worker {
            override suspend fun startWork(): WorkResult {
                return try {
                    // A success may hold a null map, since the source's value type is nullable,
                    // and it passes through as a successful result.
                    when (val result = dataSource.retrieve(key)) {
                        is MXOResult.Failure -> {
                            WorkResult.Failure(result.value)
                        }
                        is MXOResult.Success -> {
                            WorkResult.Success(result.value)
                        }
                    }
                } catch (throwable: Throwable) {
                    (
                        ServiceLocator.instance
                            ?.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            ?: Logger
                        )
                        .error(throwable)

                    // Before this, logging uses the located common logger when one resolves to a
                    // Logger, else falls back to Logger itself; the throwable is then converted
                    // with toMxoException.
                    WorkResult.Failure(throwable.toMxoException())
                }
            }
        },
    )
}
