/*
 * Builds a one-time, very-high-priority work request whose worker deletes every entry in the given
 * TID data source. Any error thrown during deletion is returned as a failure result instead of
 * escaping the worker.
 */
package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.work.WorkPriority
import com.zalbetia.mxo.internal.work.WorkRequest
import com.zalbetia.mxo.internal.work.WorkRequestOneTime
import com.zalbetia.mxo.internal.work.WorkResult
import com.zalbetia.mxo.internal.work.Worker

/*
 * [WorkRequest] to clear user profile a.k.a. user data.
 */
internal fun clearUserProfileRequest(
    tidDataSource: WritableDataSource<TID, IdentityTIDDataSourceKey>
): WorkRequest = WorkRequestOneTime(
    priority = WorkPriority.VERY_HIGH,
    tag = "ClearUserProfile",
    worker = object : Worker {
        // Building the request deletes nothing; deleteAll runs only when this method is invoked,
        // and Success carries no payload.
        override suspend fun startWork(): WorkResult =
            try {
                // Remove all user data
                tidDataSource.deleteAll()

                // Return success
                WorkResult.Success(null)
            } catch (error: Throwable) {
                // Return failure
                WorkResult.Failure(error)
            }
    }
)
