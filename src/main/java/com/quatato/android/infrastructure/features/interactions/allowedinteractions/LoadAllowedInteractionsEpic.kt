/*
 * Turns three kinds of trigger action into a load of allowed interactions. Each matching action
 * starts its own inner flow, and these flows are merged to run side by side. An inner flow reads a
 * state snapshot and decides whether a load is due. If it is, the flow emits Load, then reads the
 * data source with a key taken from state, and ends with LoadSuccess or, after logging,
 * LoadFailure. All of that work runs on the io dispatcher.
 */
package com.quatato.android.infrastructure.features.interactions.allowedinteractions

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AllowedInteractionsCode
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleAction
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.infrastructure.features.sdkmode.previewModes
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun loadAllowedInteractionsEpic(epicDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { actions, state ->
        actions
            .filter {
                // Every other action is dropped here, so only these three types reach the decision
                // below.
                it is ActivityLifecycleAction.ActivityResumed ||
                    it is PreviewAction.LoadReleasesSuccess ||
                    it is SdkModeAction.ChangeMode
            }
            .flatMapMerge { action ->
                flow {
                    try {
                        // One snapshot feeds both selectors, so the decision is made against a
                        // single state.
                        val stateSnapshot = state()

                        val hasLoadedOnce =
                            AllowedInteractionsSelectors.selectHasLoadedOnce(stateSnapshot)
                        val canLoad =
                            AllowedInteractionsSelectors.canLoadAllowedInteractions(stateSnapshot)

                        // For example, a ChangeMode to a mode listed in previewModes gives false
                        // even when canLoad is true. An ActivityResumed before any load falls
                        // through to else, so the first load comes from a releases success or a
                        // mode change.
                        val shouldLoad =
                            when {
                                // Reload allowed interactions on resume once they have been loaded before
                                action is ActivityLifecycleAction.ActivityResumed && hasLoadedOnce -> true
                                // Always load allowed interactions after releases have been loaded
                                action is PreviewAction.LoadReleasesSuccess -> true
                                // Load on a switch to a non-preview mode, if loading is allowed
                                action is SdkModeAction.ChangeMode ->
                                    !previewModes.contains(action.sdkMode) && canLoad
                                else -> false
                            }

                        if (shouldLoad) {
                            // Load is emitted before the retrieve call, so it comes before any
                            // LoadSuccess or LoadFailure from this inner flow.
                            emit(AllowedInteractionsAction.Load)

                            try {
                                // State is read again rather than reusing the snapshot, so the key
                                // comes from the state current at retrieve time.
                                val key =
                                    AllowedInteractionsSelectors.allowedInteractionsKey(state())

                                val allowedInteractions =
                                    OneInternalProvider.getAllowedInteractionsWritableDataSource().retrieve(key)

                                emit(AllowedInteractionsAction.LoadSuccess(allowedInteractions))

                                OneInternalProvider.getLogger().log(AllowedInteractionsCode.LOAD_INTERACTIONS_SUCCESS)
                            } catch (exception: Throwable) {
                                // A null message is logged as an empty string, and the same
                                // failure code goes into both the log and the LoadFailure action.
                                OneInternalProvider.getLogger().log(
                                    AllowedInteractionsCode.LOAD_INTERACTIONS_FAILURE,
                                    exception,
                                    exception.message ?: "",
                                )

                                emit(
                                    AllowedInteractionsAction.LoadFailure(
                                        AllowedInteractionsCode.LOAD_INTERACTIONS_FAILURE,
                                        exception,
                                    ),
                                )
                            }
                        }
                    } catch (error: Throwable) {
                        // Failures outside the retrieve block, such as reading state or running
                        // the selectors, are only logged, and no action is emitted for them.
                        OneInternalProvider.getLogger().error(error)
                    }
                }
                    .flowOn(epicDispatchers.io)
            }
    }
