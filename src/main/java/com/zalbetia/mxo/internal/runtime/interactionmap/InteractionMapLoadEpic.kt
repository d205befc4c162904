package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleAction
import com.zalbetia.mxo.internal.activitylifecycle.activityLifecycleAppWasInTheBackground
import com.zalbetia.mxo.internal.configuration.ReleaseAction
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyInteractionMap
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyInteractionMap.INTERACTION_MAP_LOCAL_SOURCE
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon.ERROR_SERVICE_NOT_FOUND
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap.LOAD_INTERACTIONS_FAILURE
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionMap.LOAD_INTERACTIONS_SUCCESS
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Epic that loads the interaction map when we change one of:
 * - App was in background
 * - Releases load successfully
 * - SDK mode
 *
 * It finds the [WritableDataSource] that holds the authored interactions in [ServiceLocatorKeyInteractionMap.INTERACTION_MAP_LOCAL_SOURCE],
 * locates the interaction map for the computed priority key from interactionMapPriorityDataSourceKey,
 * and updates the state with this interaction map when found
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun interactionMapLoadEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { serviceLocator: ServiceLocator, actions, getState ->
    val logger = serviceLocator.locate(COMMON_LOGGER) as? Logger ?: Logger

    // mapLatest cancels a load still running when a newer trigger arrives, so only the latest
    // trigger's result is dispatched.
    actions
        .filter {
            // A resume alone does not load; the background check below decides.
            it is ActivityLifecycleAction.ActivityLifecycleResumed ||
                // Performing a load here runs every time releases process successfully
                it is ReleaseAction.ReleasesLoadSuccess ||
                // SDK mode changes pass through; runtime mode is checked before loading
                it is SdkModeAction.SdkModeChange
        }
        .mapLatest<Any, Any> {
            try {
            // State is read once per trigger so every check below uses the same snapshot.
            val state = getState()

            // Only load interactions from DS if it's the first load for the current session
            val hasLoadedInteractionMapOnce = selectInteractionMapHasLoadedOnce(state)
            // Also check if loading is currently possible.
            val canLoadInteractionMap = interactionMapCanPerformLoad(state)
            // When reentering from the background, we check if loading is possible and make a load.
            val appWasInBackground = activityLifecycleAppWasInTheBackground(state)
            // If we're coming from an App Enter with Runtime mode active, we know we should also still load Interactions
            val isRuntimeModeNotInitialized =
                it is SdkModeAction.SdkModeChange &&
                    it.sdkMode == SdkMode.RUNTIME &&
                    !hasLoadedInteractionMapOnce
            // If the loading cadence isn't adequate, we default to a No Op.
            // ReleasesLoadSuccess, Runtime SDK mode selection and Entering App from Background trigger should
            // always perform a load, at least for the first time.
            if (!appWasInBackground && it !is ReleaseAction.ReleasesLoadSuccess && !isRuntimeModeNotInitialized ||
                !canLoadInteractionMap
            ) {
                // Operator precedence makes this "no qualifying trigger, or loading not possible":
                // && binds tighter than ||. A load needs canLoadInteractionMap plus a background
                // return, a ReleasesLoadSuccess or a first RUNTIME mode change. NOOP is still
                // emitted, so every trigger yields one action.
                EpicAction.NOOP
            } else {
                val localInteractionMapDataSource =
                    serviceLocator?.locate(INTERACTION_MAP_LOCAL_SOURCE) as? WritableDataSource<InteractionMap, InteractionMapDataSourceKey>
                        ?: run {
                            (serviceLocator?.locate(COMMON_LOGGER) as? Logger ?: Logger).log(
                                ERROR_SERVICE_NOT_FOUND,
                                null,
                                WritableDataSource::class.simpleName,
                            )

                            // This null makes the retrieve call below evaluate to null.
                            null
                        }

                // We use the data source computed through priority algorithms to find the interaction map
                localInteractionMapDataSource?.retrieve(interactionMapPriorityDataSourceKey(state))
                    .let { result ->
                        when (result) {
                            is MXOResult.Failure<*> -> {
                                // A Failure value that is not an MXOException throws on this cast
                                // and goes to the catch. A null value logs a null system code and
                                // cause.
                                logger.log(
                                    (result.value as MXOException?)?.systemCode ?: com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon.ERROR_GENERIC,
                                    (result.value as MXOException?)?.cause,
                                    (result.value as MXOException?)?.messageArgs,
                                )

                                InteractionMapAction.InteractionMapLoadFailure(
                                    systemCode = (result.value as MXOException?)?.systemCode,
                                    error = (result.value as MXOException?)?.cause,
                                )
                            }

                            is MXOResult.Success<*> -> {
                                logger.log(
                                    LOAD_INTERACTIONS_SUCCESS,
                                    null,
                                    result.value,
                                )

                                // A Success value that is not an InteractionMap throws
                                // ClassCastException here, which reaches the catch below.
                                InteractionMapAction.InteractionMapLoadSuccess(result.value as InteractionMap?)
                            }

                            // Covers the case where no data source was located, since retrieve is
                            // then skipped.
                            null ->
                                InteractionMapAction.InteractionMapLoadFailure(
                                    systemCode = LOAD_INTERACTIONS_FAILURE,
                                    error = NullPointerException("InteractionMapDatasource"),
                                )
                        }
                    }
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logger.error(e)
                InteractionMapAction.InteractionMapLoadFailure(
                    systemCode = LOAD_INTERACTIONS_FAILURE,
                    error = e,
                )
            }
        }
        .catch { e ->
            logger.error(e)

            // catch ends the flow, so after this failure no later trigger is handled by this epic.
            // It catches exceptions from the filter stage; a failed load is handled inside
            // mapLatest.
            emit(
                InteractionMapAction.InteractionMapLoadFailure(
                    systemCode = LOAD_INTERACTIONS_FAILURE,
                    error = e,
                ),
            )
        }
        .flowOn(epicDispatchers.io)
}
