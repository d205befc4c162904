/*
 * Registers the admin config slice in the map-based combined reducer and defines how that slice
 * reacts to admin config actions. Registration wraps the existing combined reducer so that it runs
 * first. This slice is then read from the resulting items, reduced and written back under the
 * class simple name. The getter and setter use that same key.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig.state

import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.EnableLogToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.LoadLogToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.LoadLogToFileFailure
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.LoadLogToFileSuccess
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFileFailure
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.PersistLogToFileSuccess
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.SetDirectoryPathFailure
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.SetDirectoryPathSuccess
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction.UpdateLogFileDirectory
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The [Reducer]'s name for the [AdminConfigState].
 */
internal val adminConfigStateName = AdminConfigState::class.simpleName!!

/**
 * Add the [AdminConfigState] [Reducer] to the combined [QuatatoState] reducer.
 */
internal fun CombinedReducerBuilder.addAdminConfigReducer() {
    val key = adminConfigStateName
    val nextReducer = adminConfigReducer()
    // Registering the slice twice throws IllegalArgumentException, because seenKeys.add returns
    // false for a key it already holds.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // Captures the previous combined reducer, so each later registration nests around the earlier
    // ones and they run first.
    val lastReducer = combined
    // Chain the previous combined reducer, then reduce this slice of the map based state.
    combined = Reducer { state, action ->
        val nextState = requireNotNull(lastReducer.invoke(state, action)) {
            "expected state returned for map based state"
        } as QuatatoState
        // A missing entry, or one that is not an AdminConfigState, reaches the slice reducer as
        // null; the result is stored through set on nextState, which is then returned.
        nextState.set(key, nextReducer.invoke(nextState.items[key] as? AdminConfigState, action))
        nextState
    }
}

/**
 * The [AdminConfigState] [Reducer], which handles *only* the [AdminConfigAction] actions.
 */
internal fun adminConfigReducer(): Reducer<AdminConfigState> =
    Reducer { lastState, action ->
        if (action is AdminConfigAction) {
            // The first admin config action on an empty slice starts from a default
            // AdminConfigState.
            val currentState =
                if (lastState == null) {
                    AdminConfigState()
                } else {
                    lastState
                }
            // The when is the lambda's value and has no else branch, so it must cover every
            // AdminConfigAction; a new action type needs a branch here.
            when (action) {
                // Only LoadLogToFile raises the loading flag, and only UpdateLogFileDirectory
                // leaves it alone; every other branch that copies the state clears it, and a null
                // directory in LoadLogToFileSuccess is stored as an empty string.
                LoadLogToFile -> currentState.copy(isLoadingLogToFile = true)
                is LoadLogToFileSuccess ->
                    currentState.copy(
                        isLoggingToFile = action.logEnabled,
                        isLoadingLogToFile = false,
                        logFileDirectory = action.directory ?: "",
                    )
                is LoadLogToFileFailure -> currentState.copy(isLoadingLogToFile = false)
                is EnableLogToFile ->
                    currentState.copy(
                        isLoggingToFile = action.logEnabled,
                        isLoadingLogToFile = false,
                    )
                is UpdateLogFileDirectory ->
                    currentState.copy(
                        logFileDirectory = action.path,
                    )
                PersistLogToFile -> currentState.copy(isLoadingLogToFile = false)
                PersistLogToFileSuccess -> currentState.copy(isLoadingLogToFile = false)
                is PersistLogToFileFailure -> currentState.copy(isLoadingLogToFile = false)
                // The directory path results return lastState, not currentState, so the slice
                // stays null if it did not exist yet.
                SetDirectoryPathSuccess -> lastState
                is SetDirectoryPathFailure -> lastState
            }
        } else {
            // Non-admin actions pass the slice through untouched, including a null slice.
            lastState
        }
    }

/**
 * Get the [AdminConfigState] through the [QuatatoState].
 */
internal fun QuatatoState.getAdminConfigState(): AdminConfigState? = items?.get(adminConfigStateName) as? AdminConfigState

/**
 * Set the [AdminConfigState] through the [QuatatoState].
 */
internal fun QuatatoState.setAdminConfigState(state: AdminConfigState?) = set(adminConfigStateName, state)
