/*
 * Decides, on each load result or network update, whether to fetch the interaction map from a
 * remote source, and turns the outcome into a follow-up action. The epic keeps three action types
 * and reads the current state through getState to check internet, fetch permission and whether a
 * load has happened before. A fetching case calls fetchRemote with the priority data source key.
 * fetchRemote locates a remote readable source through the service locator and passes a successful
 * result to toNextAction, which sorts the map by its configuredInteractions and eTag. The upstream
 * runs on the io dispatcher, and an exception is logged and replaced by an unknown-fetch-error
 * failure action.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkAction
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyInteractionMap
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Epic to route to the appropriate data source and fetch the [InteractionMap].
 *
 * All fetched results should be directed through [toNextAction].
 */
internal fun interactionMapFetchEpic(
    epicDispatchers: CoroutineDispatchers,
    logger: Logger
): Epic<QuatatoState> =
    Epic { serviceLocator, actions, getState ->
        actions
            .filter {
                // Only these three action types reach the map step; any other action is dropped
                // and produces no output at all, not even a NOOP.
                it is InteractionMapAction.InteractionMapLoadSuccess ||
                    it is InteractionMapAction.InteractionMapLoadFailure ||
                    it is NetworkAction.NetworkUpdate
            }
            .map {
                // State is read again for each action, so the decision uses the store as it is
                // when that action is mapped.
                val state = getState()
                val hasInternet = selectNetworkHasInternet(state)
                val canFetch = interactionMapCanFetch(state)
                val hasLoadedOnce = selectInteractionMapHasLoadedOnce(state)

                // The first matching branch wins. For example, a NetworkUpdate with internet but
                // hasLoadedOnce false skips the first branch and doesn't match the second, then
                // falls to the state's internet flag: with internet it yields NOOP, without it
                // yields FetchOffline.
                when {
                    // NetworkUpdate likely is a re-established internet connection; force fetch
                    (
                        it is NetworkAction.NetworkUpdate &&
                            it.hasInternet &&
                            hasLoadedOnce &&
                            canFetch
                        ) -> {
                        val key = interactionMapPriorityDataSourceKey(state)
                        fetchRemote(serviceLocator, key)
                    }

                    // Load finished; fetch from remote
                    (
                        (
                            it is InteractionMapAction.InteractionMapLoadSuccess ||
                                it is InteractionMapAction.InteractionMapLoadFailure
                            ) && canFetch
                        ) -> {
                        val key = interactionMapPriorityDataSourceKey(state)
                        fetchRemote(serviceLocator, key)
                    }

                    // No internet offline
                    (!hasInternet) -> InteractionMapAction.InteractionMapFetchOffline

                    else -> EpicAction.NOOP
                }
            }
            // Run the upstream on the I/O dispatcher
            .flowOn(epicDispatchers.io)
            .catch {
                // The catch sits after flowOn, so it also handles exceptions thrown inside
                // fetchRemote and emits one failure action in their place.
                logger.error(it)
                emit(
                    InteractionMapAction.InteractionMapFetchFailure(
                        SystemCodeInteractionMap.UNKNOWN_FETCH_ERROR
                    )
                )
            }
    }

// region Interaction Map Fetch

/**
 * Uses [serviceLocator] to route to the appropriate data source and fetch the [InteractionMap] for
 * [key].
 */

private suspend fun fetchRemote(
    serviceLocator: ServiceLocator?,
    key: InteractionMapDataSourceKey
): Any {
    // The safe cast means that a null locator and a service of some other type both end up as a
    // null remote.
    val remote = serviceLocator?.locate(
        ServiceLocatorKeyInteractionMap.INTERACTION_MAP_REMOTE_SOURCE
    ) as? ReadableDataSource<InteractionMap?, InteractionMapDataSourceKey>

    if (remote == null) {
        // Falls back to Logger.Companion when no logger is registered, so the missing-service
        // error is still logged.
        val nullLogger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion

        nullLogger.log(
            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
            null,
            ReadableDataSource::class.simpleName,
        )

        // A missing remote source is reported with the same code as a failed server response.
        return InteractionMapAction.InteractionMapFetchFailure(
            SystemCodeInteractionMap.SERVER_FETCH_ERROR
        )
    }

    val remoteFetchResult = remote.retrieve(key)

    val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
        ?: Logger.Companion

    // A Failure keeps its value as the second argument; a Success is classified by toNextAction.
    val nextAction = when (remoteFetchResult) {
        is MXOResult.Failure -> InteractionMapAction.InteractionMapFetchFailure(
            SystemCodeInteractionMap.SERVER_FETCH_ERROR,
            remoteFetchResult.value
        )

        is MXOResult.Success -> remoteFetchResult.value.toNextAction(logger)
    }

    // The chosen action is logged whatever it is, failures included.
    logger.log(
        SystemCodeInteractionMap.FETCH_RESULT,
        null,
        nextAction,
    )

    return nextAction
}

/**
 * Converts the [InteractionMap] fetched from a data source into an [InteractionMapAction].
 */

@Suppress("ComplexMethod")
private fun InteractionMap?.toNextAction(logger: Logger): Any {
    val nextAction = when {
        this == null -> {
            val action = SystemCodeInteractionMap.UNKNOWN_FETCH_ERROR
            logger.log(action, NullPointerException("Interaction Map"))
            InteractionMapAction.InteractionMapFetchFailure(action)
        }

        // No interactions but an eTag means the server had nothing newer than the eTag the client
        // sent.
        configuredInteractions == null && eTag != null -> {
            logger.log(SystemCodeInteractionMap.FETCH_NOT_CHANGED)
            InteractionMapAction.InteractionMapFetchNotChanged
        }

        configuredInteractions != null && eTag != null -> {
            logger.log(SystemCodeInteractionMap.FETCH_CHANGED)

            // configuredInteractions is non-null here, so this check only catches an empty
            // collection, which is still treated as a success.
            if (configuredInteractions.isNullOrEmpty()) {
                logger.log(SystemCodeInteractionMap.FETCH_EMPTY)
            }

            InteractionMapAction.InteractionMapFetchSuccess(interactionMap = this)
        }

        else -> {
            // Reached whenever eTag is null, whether or not interactions were returned.
            val action = SystemCodeInteractionMap.UNKNOWN_FETCH_ERROR
            logger.log(action)
            InteractionMapAction.InteractionMapFetchFailure(action)
        }
    }

    return nextAction
}

// endregion Interaction Map Fetch
