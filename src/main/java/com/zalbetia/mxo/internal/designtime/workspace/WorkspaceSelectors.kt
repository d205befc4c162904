@file:JvmName("WorkspaceSelectors")

package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * Provides [WorkspaceState] from [QuatatoState].
 */
private val workspaceStateRoot: Selector<QuatatoState, WorkspaceState> = Selector { state ->
    state?.workspaceState ?: WorkspaceState()
}

/**
 * Provides [WorkspaceState.isFetchingWorkspace] from [workspaceStateRoot].
 */
internal val selectWorkspaceIsFetching: Selector<QuatatoState, Boolean> =
    createSafeSelector(workspaceStateRoot) { state ->
        state?.isFetchingWorkspace ?: false
    }

/**
 * Provides [WorkspaceState.workspace]'s id from [workspaceStateRoot].
 */
internal val selectWorkspaceId: Selector<QuatatoState, Value?> =
    createUnsafeSelector(workspaceStateRoot) { state ->
        state?.workspace?.id
    }

/**
 * Provides [Value.toString] of the workspace id from [workspaceStateRoot]. Returns an empty
 * string if no id has been set.
 */
internal val configuredWorkspaceId: Selector<QuatatoState, String> =
    createSafeSelector(workspaceStateRoot) { state ->
        state?.workspace?.id?.toString().orEmpty()
    }
