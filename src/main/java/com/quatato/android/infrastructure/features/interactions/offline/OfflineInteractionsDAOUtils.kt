package com.quatato.android.infrastructure.features.interactions.offline

import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.monads.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Attempts to delete ALL offline interactions. On failure the callback receives the error and false.
 */
internal fun OfflineInteractionsDAO.deleteAllRequests(callback: (Exception?, Boolean?) -> Unit) =
    CoroutineScope(OneInternalProvider.coroutineDispatchers.io).launch {
        // Inside the launched block this call resolves to the DAO's own member, because Kotlin
        // prefers members over extensions, so it does not recurse. The callback runs on the io
        // dispatcher.
        when(val result = deleteAllRequests()) {
            is Either.Left -> { callback(result.left, false) }
            is Either.Right -> { callback(null, result.right) }
        }
    }

/**
 * Deletes an offline request based on the provided id.
 */
internal fun OfflineInteractionsDAO.deleteRequest(id: Long, callback: (Exception?, Boolean?) -> Unit) =
    CoroutineScope(OneInternalProvider.coroutineDispatchers.io).launch {
        // Unlike deleteAllRequests, a failure here passes null rather than false as the result.
        when(val result = deleteRequest(id)) {
            is Either.Left -> { callback(result.left, null) }
            is Either.Right -> { callback(null, result.right) }
        }
    }

/**
 * Runs the predicate over the stored interactions of the given site key and thinstance and reports
 * the resulting count to the callback.
 */
internal fun OfflineInteractionsDAO.forEach(key: SiteKey,
                                            thinstance: Thinstance,
                                            predicate: (OfflineInteractionEntity) -> Boolean,
                                            callback: (Exception?, Int?) -> Unit) =
    CoroutineScope(OneInternalProvider.coroutineDispatchers.io).launch {
        // On success the callback gets the Int returned by the DAO's own forEach for this key and
        // thinstance.
        when(val result = forEach(key, thinstance, predicate)) {
            is Either.Left -> { callback(result.left, null) }
            is Either.Right -> { callback(null, result.right) }
        }
    }

/**
 * Attempts to save an issued request into the offline storage.
 */
internal fun OfflineInteractionsDAO.saveOfflineRequest(offlineInteractionEntity: OfflineInteractionEntity,
                                                       callback: (Exception?, Boolean?) -> Unit) =
    CoroutineScope(OneInternalProvider.coroutineDispatchers.io).launch {
        // A new unscoped CoroutineScope is created per call, so the returned Job is the only way
        // to cancel the save.
        when(val result = saveOfflineRequest(offlineInteractionEntity)) {
            is Either.Left -> { callback(result.left, null) }
            is Either.Right -> { callback(null, result.right) }
        }
    }
