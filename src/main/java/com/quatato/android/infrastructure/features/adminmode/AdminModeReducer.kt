/*
 * Applies AdminModeAction values to the adminModeState part of QuatatoState, returning a new state
 * through copy each time.
 */
package com.quatato.android.infrastructure.features.adminmode

import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * Any other action fails the as? cast and becomes null, so it falls to else and the state comes
 * back unchanged.
 */
internal fun adminModeReducer(): Reducer<QuatatoState> = Reducer { state, action ->
    when (val adminAction = action as? AdminModeAction) {
        AdminModeAction.UpdatingAdminViews -> {
            // Unlike the other branches, this builds a fresh AdminModeState instead of copying.
            // Every field except isUpdating therefore returns to AdminModeState's defaults,
            // dropping any earlier failure and the created flag.
            state.copy(
                adminModeState = AdminModeState(
                    isUpdating = true
                )
            )
        }
        AdminModeAction.AdminViewsCreated -> {
            state.copy(
                adminModeState = state.adminModeState.copy(
                    adminViewsCreated = true,
                    isUpdating = false
                )
            )
        }
        AdminModeAction.AdminViewsDestroyed -> {
            state.copy(
                adminModeState = state.adminModeState.copy(
                    adminViewsCreated = false,
                    isUpdating = false
                )
            )
        }
        is AdminModeAction.UpdatingAdminViewFailure -> {
            // A failure ends the update but leaves adminViewsCreated as it was; the stored
            // throwable may be null.
            state.copy(
                adminModeState = state.adminModeState.copy(
                    systemCode = adminAction.systemCode,
                    throwable = adminAction.throwable,
                    isUpdating = false
                )
            )
        }
        // The dialog actions change only isErrorDialogOpen and leave the update and failure fields
        // alone.
        AdminModeAction.OpenErrorDialog -> {
            state.copy(
                adminModeState = state.adminModeState.copy(
                    isErrorDialogOpen = true
                )
            )
        }
        AdminModeAction.CloseErrorDialog -> {
            state.copy(
                adminModeState = state.adminModeState.copy(
                    isErrorDialogOpen = false
                )
            )
        }
        
        else -> state
    }
}
