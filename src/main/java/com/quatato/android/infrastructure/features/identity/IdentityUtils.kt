/*
 * Suspends the caller until a queued clear-profile operation reports back, turning its callbacks
 * into a normal return or a thrown exception. The only function builds a callback and hands it to
 * the queue, and the coroutine stays suspended until the queue invokes it. On success it also
 * wipes the stored TID preferences before resuming.
 */
@file:JvmName("IdentityUtils")

package com.quatato.android.infrastructure.features.identity

import com.quatato.OneInternalProvider
import com.quatato.connectivity.NetworkOperationCallback
import com.quatato.connectivity.NetworkOperationError
import com.quatato.utils.QueueManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun clearUserProfile(manager: QueueManager) {
    return suspendCancellableCoroutine { continuation ->
        val clearProfileCallback = object : NetworkOperationCallback<Any> {
            override fun onSuccess(data: Any?) {
                // The isActive check skips the work when the caller has been cancelled, so
                // preferences are not cleared for a caller that no longer waits.
                if (continuation.isActive) {
                    try {
                        // Clear the stored TID
                        OneInternalProvider.getPreferencesManager()?.clearTidPreferences()
                        continuation.resume(Unit)
                    } catch (e: Exception) {
                        // If clearing the preferences throws, the caller gets that exception even
                        // though the operation itself reported success.
                        continuation.resumeWithException(e)
                    }
                }
            }

            override fun onFailure(error: NetworkOperationError?) {
                if (continuation.isActive) {
                    // This uses the error's own exception when there is one; otherwise it builds a
                    // generic Exception, whose message ends in "null" when error is null.
                    continuation.resumeWithException(
                        error?.exception
                            ?: Exception("Clear User Profile Error: ${error?.message}")
                    )
                }
            }
        }
        // The callback is passed as the clear field of the queue item, and the queue decides when
        // it runs.
        manager.addToQueue(QueueManager.QueueItem(clear = clearProfileCallback))
    }
}
