/*
 * Keeps the authorization slice of a map-based combined state. The builder extension wraps the
 * previously combined reducer: that reducer runs first, then the entry stored under the class-name
 * key and the same action go to the authorization reducer, and the result is written back under
 * that key. The getter and setter use the same key, so all three stay in agreement. Actions that
 * are not AuthorizationAction leave the slice as it was.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The key is the simple class name, so renaming AuthorizationState changes where the slice is
 * stored and read.
 */
internal val authorizationStateName: String = AuthorizationState::class.simpleName!!

// Chains the authorization reducer after the current combined reducer, storing its state under its own key.
internal fun CombinedReducerBuilder.addAuthorizationReducer() {
    val key = authorizationStateName
    val nextReducer = authorizationReducer()
    // Set.add returns false for a key already present, so registering twice fails with
    // IllegalArgumentException instead of chaining two reducers that write the same slot.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The previous reducer is captured before reassignment so the new lambda calls it rather than
    // itself.
    val lastReducer = combined
    combined = Reducer { state, a ->
        val mapState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // The slice is read after the earlier reducers have run. A missing entry or one of another
        // type is cast to null. The value returned by set is ignored and mapState itself is
        // returned.
        mapState.set(key, nextReducer.invoke(mapState.items[key] as? AuthorizationState, a))
        mapState
    }
}

internal fun QuatatoState.getAuthorizationState() =
    items[authorizationStateName] as? AuthorizationState

internal fun QuatatoState.setAuthorizationState(state: AuthorizationState?) =
    set(authorizationStateName, state)

internal fun authorizationReducer() = Reducer<AuthorizationState?> { maybeState, action ->
    val authorizationAction = action as? AuthorizationAction
    // Non-authorization actions return the input unchanged, including null, so the slot can stay
    // empty until the first authorization action.
    if (authorizationAction == null) {
        maybeState
    } else {
        // Example: with an empty slot, AutoLoginStart builds a default AuthorizationState and
        // returns it with isLoggingIn set to true.
        val initialState = maybeState ?: AuthorizationState()
        when (authorizationAction) {
            AuthorizationAction.ClearLoginError -> {
                initialState.copy(
                    throwable = null,
                    systemCode = null,
                    resultCode = null
                )
            }
            is AuthorizationAction.FetchRememberMeCredentialsStart -> {
                initialState.copy(
                    isFetchingRememberMeCredentials = true
                )
            }
            is AuthorizationAction.FetchRememberMeCredentialsSuccess -> {
                initialState.copy(
                    clientCredentials = authorizationAction.clientCredentials,
                    isFetchingRememberMeCredentials = false,
                    rememberMe = authorizationAction.rememberMe
                )
            }
            is AuthorizationAction.FetchRememberMeCredentialsFailure -> {
                initialState.copy(
                    isFetchingRememberMeCredentials = false
                )
            }
            AuthorizationAction.AutoLoginStart -> {
                initialState.copy(
                    isLoggingIn = true
                )
            }
            is AuthorizationAction.AutoLoginSuccess -> {
                initialState.copy(
                    authenticationAccessToken = authorizationAction.authenticationAccessToken,
                    isLoggingIn = false
                )
            }
            is AuthorizationAction.AutoLoginFailure -> {
                initialState.copy(
                    authenticationAccessToken = null,
                    isLoggingIn = false
                )
            }
            is AuthorizationAction.PerformLoginStart -> {
                // A new login attempt clears the error triple left by any earlier failure.
                initialState.copy(
                    isLoggingIn = true,
                    throwable = null,
                    systemCode = null,
                    resultCode = null
                )
            }
            is AuthorizationAction.PerformLoginSuccess -> {
                initialState.copy(
                    authenticationAccessToken = authorizationAction.authenticationAccessToken,
                    clientCredentials = authorizationAction.clientCredentials,
                    hasManuallyAuthenticatedOnce = true,
                    isLoggingIn = false,
                    rememberMe = authorizationAction.rememberMe
                )
            }
            is AuthorizationAction.PerformLoginFailure -> {
                // Failure drops both the token and the credentials and records the error triple,
                // which ClearLoginError or the next PerformLoginStart resets.
                initialState.copy(
                    authenticationAccessToken = null,
                    clientCredentials = null,
                    isLoggingIn = false,
                    throwable = authorizationAction.throwable,
                    systemCode = authorizationAction.systemCode,
                    resultCode = authorizationAction.resultCode
                )
            }
            is AuthorizationAction.PersistRememberMeCredentials -> {
                initialState.copy(
                    authenticationAccessToken = authorizationAction.authenticationAccessToken,
                    clientCredentials = authorizationAction.clientCredentials,
                    rememberMe = authorizationAction.rememberMe
                )
            }
            // The persist outcomes return maybeState, not initialState, so a null slot stays null
            // instead of being filled with defaults.
            AuthorizationAction.PersistRememberMeCredentialsSuccess -> {
                maybeState
            }
            is AuthorizationAction.PersistRememberMeCredentialsFailure -> {
                maybeState
            }
            is AuthorizationAction.UpdateAuthenticationAccessToken -> {
                // The flag only ever turns on here. True stays true, false becomes true when a
                // non-null token is set, and a null token never resets it.
                initialState.copy(
                    authenticationAccessToken = authorizationAction.authenticationAccessToken,
                    hasManuallyAuthenticatedOnce =
                        initialState.hasManuallyAuthenticatedOnce ||
                            authorizationAction.authenticationAccessToken != null
                )
            }
            is AuthorizationAction.UpdateClientCredentials -> {
                initialState.copy(
                    clientCredentials = authorizationAction.clientCredentials
                )
            }
        }
    }
}
