/*
 * Updates the pokerchip slice of the state in two passes: pokerchip actions flip flags on the
 * existing slice, and only if no pokerchip action matched does a mode change create or drop the
 * slice. When neither pass yields a state, the incoming state is returned as is.
 */
package com.quatato.android.infrastructure.features.pokerchip

import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

fun pokerchipReducer(): Reducer<QuatatoState> = Reducer { currentState, action ->
    currentState.let {
        // Null means the action is not a pokerchip action; every pokerchip branch returns a copy,
        // even when the slice is null and therefore stays null.
        val stateFromPokerchipActions = when (action) {
            is PokerchipAction -> when (action) {
                PokerchipAction.ShowInvalidConfigurationMessage -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isInvalidMessageOpen = true
                    )
                )
                PokerchipAction.CloseInvalidConfigurationMessage -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isInvalidMessageOpen = false
                    )
                )
                PokerchipAction.DenyDrawOverPermission -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isDrawOverPermissionDenied = true
                    )
                )
                PokerchipAction.RequestRequiredPermissions -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isRequestingRequiredPermissions = true
                    )
                )
                PokerchipAction.RequestRequiredPermissionsSuccess -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isRequestingRequiredPermissions = false
                    )
                )
                is PokerchipAction.RequestRequiredPermissionsFailure -> it.copy(
                    pokerchipState = it.pokerchipState?.copy(
                        isRequestingRequiredPermissions = false
                    )
                )
            }
            else -> null
        }
        // The pokerchip only exists outside runtime mode
        val stateFromSdkModeActions = if (stateFromPokerchipActions == null) {
            // Only mode changes matter here; every other action falls through to null.
            when (action) {
                is SdkModeAction.ChangeMode -> when {
                    action.sdkMode == SdkMode.RUNTIME -> it.copy(pokerchipState = null)
                    // A fresh default slice is created only when none exists, so switching between
                    // two non-runtime modes keeps the existing slice and its flags.
                    action.sdkMode != SdkMode.RUNTIME && it.pokerchipState == null -> it.copy(
                        pokerchipState = PokerchipState()
                    )
                    else -> null
                }
                else -> null
            }
        } else {
            null
        }
        // The first non-null result wins; the second is always null whenever the first is not.
        stateFromPokerchipActions
            ?: stateFromSdkModeActions
            ?: it
    }
}
