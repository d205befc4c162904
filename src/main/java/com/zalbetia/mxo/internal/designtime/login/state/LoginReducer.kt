/*
 * Adds a login slice to the map-based combined state and defines how actions change it.
 * addLoginReducer wraps the previously combined reducer, which runs first and must return a state,
 * and then stores loginReducer's result under the LoginState class name. loginReducer sets the
 * open flag on login actions, creates or drops the slice on SDK mode changes, and closes the
 * screen after a successful login.
 */
package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

internal val loginStateName = LoginState::class.simpleName!!

internal fun CombinedReducerBuilder.addLoginReducer() {
    val key = loginStateName
    val nextReducer = loginReducer()
    // Each key may be registered once, so a second call throws IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Runs the previously combined reducer, then reduces the login slice of the resulting state.
    combined =
        Reducer { state: QuatatoState?, a: Any ->
            val newState =
                requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
            // The safe cast means a missing or differently typed entry reaches loginReducer as
            // null.
            newState.set(key, nextReducer.invoke(newState.items[key] as? LoginState, a))
            newState
        }
}

internal var QuatatoState.loginState: LoginState?
    get() = items[loginStateName] as? LoginState
    set(value) {
        set(loginStateName, value)
    }

internal fun loginReducer(): Reducer<LoginState?> =
    Reducer<LoginState?> { state: LoginState?, action: Any ->
        val localState = state
        // eagerState falls back to a default slice, so login actions create one if none exists.
        when (val eagerState = localState ?: LoginState()) {
            else ->
                when (action) {
                    is LoginAction ->
                        when (action) {
                            is LoginAction.OpenLoginScreen ->
                                eagerState.copy(isLoginScreenOpen = true)

                            is LoginAction.CloseLoginScreen ->
                                eagerState.copy(isLoginScreenOpen = false)
                        }

                    is SdkModeAction.SdkModeChange -> {
                        when {
                            // Example: RUNTIME with a slice gives null and removes it, RUNTIME
                            // without one stays null, and any other mode keeps the slice or
                            // creates a default.
                            action.sdkMode == SdkMode.RUNTIME && localState != null -> null

                            action.sdkMode == SdkMode.RUNTIME || localState != null -> localState

                            else -> LoginState()
                        }
                    }

                    is AuthorizationAction.PerformLoginSuccess ->
                        localState?.copy(isLoginScreenOpen = false)

                    else -> localState
                }
        }
    }
