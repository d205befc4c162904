package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * [WorkspaceState]'s state slice name.
 */
internal val workspaceStateName: String = WorkspaceState::class.simpleName!!

/**
 * Adds [WorkspaceState]'s slice to the builder.
 */
internal fun CombinedReducerBuilder.addWorkspaceReducer() {
    val key = workspaceStateName
    val nextReducer = workspaceReducer()
    // Each slice name can be added only once. Calling this twice on one builder throws.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Runs the previous reducers, then reduces this slice of the resulting map state.
    combined = Reducer { state, action ->
        val newState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        } as QuatatoState
        // Reads this slice's previous value, which is null when absent or of another type, and
        // stores the result in the map the earlier reducers returned.
        newState[key] = nextReducer.invoke(newState.items[key] as? WorkspaceState, action)
        newState
    }
}

/**
 * [WorkspaceState] stored in the [QuatatoState]. Null if no [WorkspaceState] is present.
 */
internal var QuatatoState.workspaceState: WorkspaceState?
    get() = items[workspaceStateName] as? WorkspaceState
    set(value) {
        this[workspaceStateName] = value
    }

/**
 * Provides [WorkspaceState]'s [Reducer].
 *
 * @return The main [Reducer] for [WorkspaceState].
 */
@Suppress("ComplexMethod")
internal fun workspaceReducer(): Reducer<WorkspaceState> = Reducer { oldState, action ->

    val workspaceAction = action as? WorkspaceAction
    // Workspace actions only copy an existing state. With no state yet they give null, and the
    // fallback below creates a default WorkspaceState.
    val newState = when (workspaceAction) {
        is WorkspaceAction.FetchWorkspace -> oldState?.copy(
            isFetchingWorkspace = true,
            fetchWorkspaceError = null,
            fetchWorkspaceSystemCode = null
        )

        is WorkspaceAction.FetchWorkspaceSuccess -> oldState?.copy(
            workspace = workspaceAction.workspace,
            isFetchingWorkspace = false,
            fetchWorkspaceError = null
        )

        is WorkspaceAction.FetchWorkspaceFailure -> oldState?.copy(
            workspace = null,
            isFetchingWorkspace = false,
            fetchWorkspaceError = workspaceAction.throwable,
            fetchWorkspaceSystemCode = workspaceAction.systemCode
        )

        is WorkspaceAction.UpdateWorkspace -> oldState?.copy(
            workspace = workspaceAction.workspace
        )

        else -> null // Not a workspace action; falls through to the handling below.
    }

    // A configuration update clears only the workspace and keeps the fetch flag and error. It
    // leaves a missing state null.
    newState ?: when (action) {
        is ConfigurationAction.ConfigurationUpdate -> oldState?.copy(
            workspace = null
        )

        else -> oldState ?: WorkspaceState()
    }
}
