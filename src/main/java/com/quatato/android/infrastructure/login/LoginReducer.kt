/*
 * Updates login state when the screen opens or closes, a login succeeds or the SDK mode changes.
 * Screen flags change only when loginState exists, because each copy goes through a safe call.
 */
package com.quatato.android.infrastructure.login

import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.SdkModeAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

internal fun loginReducer(): Reducer<QuatatoState> = Reducer { state, action ->
    when (action) {

        LoginAction.OpenLoginScreen -> {
            state.copy(
                loginState = state.loginState?.copy(isLoginScreenOpen = true)
            )
        }

        LoginAction.CloseLoginScreen -> {
            state.copy(
                loginState = state.loginState?.copy(isLoginScreenOpen = false)
            )
        }

        is AuthenticationAction.PerformLoginSuccess -> {
            // A successful login closes the screen, the same as CloseLoginScreen.
            state.copy(
                loginState = state.loginState?.copy(isLoginScreenOpen = false)
            )
        }

        is SdkModeAction.ChangeMode -> {
            // Login state exists only outside runtime mode
            state.copy(
                loginState = when {
                    // Switching to runtime discards any login state.
                    action.sdkMode == SdkMode.RUNTIME && state.loginState != null -> null
                    // Any other mode creates a fresh LoginState with the screen closed if none
                    // exists; otherwise the current value is kept.
                    action.sdkMode != SdkMode.RUNTIME && state.loginState == null -> LoginState()
                    else -> state.loginState
                }
            )
        }
        else -> state
    }
}
