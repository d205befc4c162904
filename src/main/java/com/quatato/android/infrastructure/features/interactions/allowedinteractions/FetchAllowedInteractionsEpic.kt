/*
 * Turns load results and connectivity changes into a fetch of allowed interactions, emitting
 * actions that report progress and outcome. For each filtered action the epic reads state and
 * either fetches or reports offline. The fetch runs the data source retrieval asynchronously under
 * a timeout, and processResponse maps the response's fields to an outcome action. All actions go
 * out through the flow's emit, passed down as a callback, and the work runs on the io dispatcher.
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.infrastructure.data.DataSource
import com.quatato.android.infrastructure.network.NetworkAction
import com.quatato.android.infrastructure.network.NetworkSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout

/**
 * Limits only how long the caller waits before emitting FetchTimeout; the request itself keeps
 * running past it.
 */
private const val SERVER_REQUEST_TIMEOUT_IN_MILLIS = 5000L

/**
 * Fetches the user's [AllowedInteractions] when allowed and emits the resulting actions.
 */
fun fetchAllowedInteractionsEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { actions, getState ->
    actions
            .filter { it is AllowedInteractionsAction.LoadSuccess || it is AllowedInteractionsAction.LoadFailure || it is NetworkAction.UpdateConnectivity }
            .flatMapMerge { action ->
                flow {
                    // State is read once per action inside the inner flow, and flatMapMerge runs
                    // inner flows concurrently, so several fetches can be in flight at once.
                    val state = getState()
                    val networkIsOnline = NetworkSelectors.selectHasInternet(state)
                    val key = AllowedInteractionsSelectors.allowedInteractionsKey(state)

                    val shouldFetch = AllowedInteractionsSelectors.canFetchAllowedInteractions(state)
                    val hasLoaded = AllowedInteractionsSelectors.selectHasLoadedOnce(state)

                    // Ignore connectivity changes before the first load, and do nothing when online but not allowed to fetch
                    if ((action is NetworkAction.UpdateConnectivity && !hasLoaded) || (!shouldFetch && networkIsOnline)) {
                        return@flow
                    }

                    when {
                        // Example: a connectivity update after the first load, with fetching
                        // allowed, reaches here and starts a fetch.
                        shouldFetch -> fetch(key, ::emit)

                        // Reached only when fetching is not allowed and the network is offline,
                        // because the guard above already returned for the online case.
                        !networkIsOnline -> emit(AllowedInteractionsAction.FetchOffline)

                        else -> {
                            emit(AllowedInteractionsAction.FetchFailure(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR))
                            val logger = OneInternalProvider.getLogger()
                            logger.log(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR)
                        }
                    }
                }.catch { exception ->
                    val logger = OneInternalProvider.getLogger()
                    // Catches exceptions thrown upstream in this inner flow, such as from the
                    // selectors, so one failing action does not end the outer stream.
                    logger.error(exception)
                    emit(AllowedInteractionsAction.FetchFailure(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR))
                }
            }
            .flowOn(epicDispatchers.io)
}

/**
 * Fetch the [AllowedInteractions] and emit the response
 * @param key the [AllowedInteractionsDataSourceKey] to request from
 * @param emit a callback function to emit an [Action]
 */
private suspend fun fetch(
    key: AllowedInteractionsDataSourceKey,
    emit: suspend (Action) -> Unit,
) = supervisorScope {
    // Catches what the inner handlers do not, including a DataSourceException thrown by the late
    // await in the timeout branch, since a sibling catch does not cover another catch's body.
    try {
        emit(AllowedInteractionsAction.Fetch)
        val logger = OneInternalProvider.getLogger()
        // Inside supervisorScope a failing async does not cancel its siblings; its exception is
        // rethrown at await.
        val response = async {
            val userInteractionsReadableDataSource = OneInternalProvider.getAllowedInteractionsReadableDataSource()
            userInteractionsReadableDataSource.retrieve(key)
        }

        try {
            // Wait a limited time for the server; a late response is still processed after the timeout
            withTimeout(SERVER_REQUEST_TIMEOUT_IN_MILLIS) {
                // A null response ends the fetch after the Fetch action, with no outcome action
                // emitted.
                val checkResponse = response.await() ?: return@withTimeout null
                processResponse(checkResponse, emit)
            }
        } catch (timeout: TimeoutCancellationException) {
            logger.log(AllowedInteractionsCode.DONE_WAITING_FOR_SERVER)
            // Emitted before the late result, so the outcome action may still follow FetchTimeout.
            emit(AllowedInteractionsAction.FetchTimeout)
            // The async request is a child of supervisorScope, not of withTimeout, so the timeout
            // does not cancel it. The late result is awaited here and still processed.
            val checkResponse = response.await() ?: return@supervisorScope null
            processResponse(checkResponse, emit)
            // Logged only when the late response was non-null, since a null one returns before
            // this line.
            logger.log(AllowedInteractionsCode.LONG_FETCH_FINISHED_UPDATING_CACHE)
        } catch (error: DataSource.DataSourceException) {
            // Covers data source errors raised while awaiting within the timeout window.
            logger.log(AllowedInteractionsCode.SERVER_FETCH_ERROR, error, error.message ?: "")
            emit(AllowedInteractionsAction.FetchFailure(exception = error))
        }
    } catch (e: Throwable) {
        val logger = OneInternalProvider.getLogger()
        logger.log(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR)
        emit(AllowedInteractionsAction.FetchFailure(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR, e))
    }
}

/**
 * Maps the response fields to one action: null interactions with an eTag mean not changed,
 * non-null interactions with an eTag mean success, and a missing eTag means failure.
 */
private suspend fun processResponse(
    checkResponse: AllowedInteractions,
    emit: suspend (Action) -> Unit,
) {
    val logger = OneInternalProvider.getLogger()

    if (checkResponse.allowedInteractions == null && checkResponse.eTag != null) {
        logger.log(AllowedInteractionsCode.FETCH_NOT_CHANGED)
        emit(AllowedInteractionsAction.FetchNotChanged)
    } else if (checkResponse.allowedInteractions != null && checkResponse.eTag != null) {
        logger.log(AllowedInteractionsCode.FETCH_CHANGED)
        // An empty list is still a success; it is only logged.
        if (checkResponse.allowedInteractions.isEmpty()) {
            logger.log(AllowedInteractionsCode.FETCH_EMPTY)
        }
        emit(AllowedInteractionsAction.FetchSuccess(allowedInteractions = checkResponse))
    } else {
        logger.log(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR)
        emit(AllowedInteractionsAction.FetchFailure(AllowedInteractionsCode.UNKNOWN_FETCH_ERROR))
    }
}
