/*
 * Builds the reducer that keeps QuatatoState.popOverState in step with popover actions and with
 * outside events. A PopOverAction is handled first and always yields a state. Any other action
 * falls through to a second when. That second when clears the selected element on an activity
 * destroy or an orientation change, and resets the whole popover state on some SDK mode changes
 * and load failures.
 */
package com.quatato.android.infrastructure.features.popover

import com.quatato.android.infrastructure.activitylifecycle.ActivityInfo
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleAction
import com.quatato.android.infrastructure.activitylifecycle.ActivityState
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.features.interactions.InteractionContextAction
import com.quatato.android.infrastructure.features.preview.PreviewAction
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationAction
import com.quatato.android.state.QuatatoState
import com.quatato.popover.segmented.PopoverTabs
import com.quatato.sdk.state.Reducer

fun popOverReducer(): Reducer<QuatatoState> {
    // The inner when gives null only for actions that are not a PopOverAction. Null sends control
    // to the fallback after the elvis operator, because every PopOverAction branch returns a
    // state.
    return Reducer { state, action ->
        val newState = when (action) {

            is PopOverAction -> {
                when (action) {
                    is PopOverAction.UpdateSelectedElement ->{
                        // The path is taken from the item, so both fields change together.
                        // UpdateSelectedElement(null) leaves selectedElementItem and
                        // selectedElementItemPath both null.
                        state.copy(
                            popOverState = state.popOverState.copy(
                                selectedElementItem = action.selectedElementItem,
                                selectedElementItemPath = action.selectedElementItem?.path
                            )
                        )
                    }
                    is PopOverAction.UpdateSelectedTab -> {
                        state.copy(
                            popOverState = state.popOverState.copy(
                                selectedTab = action.selectedTab
                            )
                        )
                    }
                    is PopOverAction.UpdateProcessPopOverChangeTab -> {
                        state.copy(
                            popOverState = state.popOverState.copy(
                                processPopOverChangeTab = action.processPopOverChangeTab
                            )
                        )
                    }

                    // Closing also sends the tab back to ELEMENT_TAB, so a later Open shows that
                    // tab unless UpdateSelectedTab changes it. The selected element is kept.
                    PopOverAction.Close -> {
                        state.copy(
                            popOverState = state.popOverState
                                .copy(selectedTab = PopoverTabs.ELEMENT_TAB, isOpen = false)
                        )
                    }
                    PopOverAction.Open -> {
                        state.copy(
                            popOverState = state.popOverState
                                .copy(isOpen = true)
                        )
                    }
                    // Deletion events leave this slice untouched, and the same state object is
                    // returned.
                    PopOverAction.SelectedElementGroupPointDeleted -> {
                        state
                    }

                    PopOverAction.SelectedElementPointDeleted -> {
                        state
                    }

                }
            }

            else -> null
        }

        newState
            ?: when (action) {
                is ActivityLifecycleAction.UpdateActivityLifecycleInfo -> {
                    onDestroyClearSelectedElement(state, action.activityInfo)
                }

                is PhoneConfigurationAction.UpdateOrientation -> {
                    // Rotation drops the selected element but leaves selectedElementItemPath, the
                    // tab and the open flag as they were.
                    state.copy(
                        popOverState = state.popOverState.copy(selectedElementItem = null)
                    )
                }

                is SdkModeAction.ChangeMode -> {
                    // Turning design time off, or switching to RUNTIME, discards all popover state
                    // in favour of a default PopOverState. The labelled return exits the reducer
                    // lambda with that result.
                    if (action.sdkMode == SdkMode.DESIGN_TIME_OFF || action.sdkMode == SdkMode.RUNTIME) {
                        return@Reducer state.copy(
                            popOverState = PopOverState()
                        )
                    } else {
                        state
                    }
                }
                is ConfigurationAction.FetchWorkspaceFailure -> {
                    // A failed workspace fetch resets popover state to its defaults, as the two
                    // failures below also do.
                    state.copy(
                        popOverState = PopOverState()
                    )
                }
                is InteractionContextAction.LoadInteractionContextFailure -> {
                    state.copy(
                        popOverState = PopOverState()
                    )
                }

                is PreviewAction.LoadReleasesFailure -> {
                    state.copy(
                        popOverState = PopOverState()
                    )
                }
                else -> state
            }
    }
}

private fun onDestroyClearSelectedElement(
    state: QuatatoState,
    activityInfo: ActivityInfo?
): QuatatoState {
    // Only DESTROYED clears the selected element, and its path is kept. A null activityInfo
    // compares unequal and keeps the state.
    return if (activityInfo?.state == ActivityState.DESTROYED
    ) {
        state.copy(
            popOverState = state.popOverState.copy(selectedElementItem = null)
        )
    } else {
        state
    }
}
