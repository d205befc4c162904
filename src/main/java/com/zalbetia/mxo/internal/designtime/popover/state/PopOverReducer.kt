package com.zalbetia.mxo.internal.designtime.popover.state

import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleAction.ActivityLifecycleUpdateInfo
import com.zalbetia.mxo.internal.activitylifecycle.ActivityState
import com.zalbetia.mxo.internal.configuration.ReleaseAction.ReleasesLoadFailure
import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction.SdkModeChange
import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs
import com.zalbetia.mxo.internal.designtime.workspace.WorkspaceAction.FetchWorkspaceFailure
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction.FetchAllFailure
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationAction.PhoneConfigurationUpdateOrientation
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The class's simple name is the key for this slice in the shared state map. `!!` holds because
 * PopOverState is a named class, so simpleName is not null.
 */
internal val popOverStateName: String = PopOverState::class.simpleName!!

/**
 * Attach the pop-over reducer to the [CombinedReducerBuilder].
 */
internal fun CombinedReducerBuilder.addPopOverReducer() {
    val key = popOverStateName
    val nextReducer = popOverReducer()
    // Adding this reducer twice to one builder throws IllegalArgumentException, because each key
    // may be registered only once.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous chain is captured before `combined` is reassigned, so the new reducer wraps it
    // instead of calling itself.
    val lastReducer = combined
    // Chain the previous reducer, then reduce the pop over state stored under its key.
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing entry, or one that is not a PopOverState, reaches the reducer as null.
        // Branches that return the incoming state can then write null back under the key.
        newState.set(key, nextReducer.invoke(newState.items[key] as? PopOverState, a))
        newState
    }
}

/**
 * Get the state associated with the element.
 */
internal fun QuatatoState.getPopOverState(): PopOverState? = items[popOverStateName] as? PopOverState

/**
 * Set the internal state [state] in the Quatato state [QuatatoState].
 */
internal fun QuatatoState.setPopOverState(state: PopOverState?) = set(
    popOverStateName,
    state
)

internal fun popOverReducer(): Reducer<PopOverState?> = Reducer { state, action ->
    val reducedPopOverState: PopOverState = state ?: PopOverState()

    // Handle our actions here
    when (action) {
        is PopOverAction -> when (action) {
            is PopOverAction.UpdateSelectedElement -> reducedPopOverState.copy(
                selectedElementItem = action.selectedElementItem,
                selectedElementItemPath = action.selectedElementItem?.getPath()
            )
            is PopOverAction.UpdateSelectedTab -> reducedPopOverState.copy(
                selectedTab = action.selectedTab
            )
            is PopOverAction.UpdateProcessPopOverChangeTab -> reducedPopOverState.copy(
                processPopOverChangeTab = action.processPopOverChangeTab
            )
            // Closing also resets the tab, so the next open starts on the element tab.
            PopOverAction.Close -> reducedPopOverState.copy(
                isOpen = false,
                selectedTab = PopoverTabs.ELEMENT_TAB
            )
            PopOverAction.Open -> reducedPopOverState.copy(isOpen = true)
            // Deletions return the incoming state rather than the defaulted copy, so an absent
            // slice stays absent.
            PopOverAction.SelectedElementPointDeleted,
            PopOverAction.SelectedElementGroupPointDeleted -> state
        }
        // Handle other actions in the redux state here
        else -> {
            when (action) {
                // When the activity is destroyed, then any element is deselected.
                is ActivityLifecycleUpdateInfo -> when (action.activityInfo?.state) {
                    // Other lifecycle states, and a null activityInfo, leave the state untouched.
                    ActivityState.DESTROYED -> reducedPopOverState.copy(selectedElementItem = null)
                    else -> state
                }
                // When the phone configuration changes, then any element is deselected.
                is PhoneConfigurationUpdateOrientation -> reducedPopOverState.copy(selectedElementItem = null)
                // When design time is turned off or the SDK runs in runtime mode, the pop over state is reset.
                is SdkModeChange -> when (action.sdkMode) {
                    // A null mode is treated like design time on and keeps the current popover
                    // state.
                    SdkMode.DESIGN_TIME_ON,
                    null -> state
                    // A fresh PopOverState clears the selection, the open flag and the tab in one
                    // step.
                    SdkMode.DESIGN_TIME_OFF,
                    SdkMode.RUNTIME -> PopOverState()
                    // The preview modes keep the current popover state.
                    else -> state
                }
                // When the workspace fetch, the interaction configuration fetch all or the release load fails,
                // the pop over state is reset.
                is FetchWorkspaceFailure,
                is FetchAllFailure,
                is ReleasesLoadFailure -> PopOverState()
                else -> state
            }
        }
    }
}
