/*
 * Derives login screen values from state: whether the screen is open, whether a login-related
 * request is running, and the last authentication code and error. The open flag is also true while
 * loading, so the screen stays up during requests.
 */
@file:JvmName("LoginSelectors")

package com.quatato.android.infrastructure.login

import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector

private val root = Selector<QuatatoState, LoginState?> { it?.loginState }

private val selectLoginScreenOpen = createSafeSelector(root) {
    // Missing login state counts as closed.
    it?.isLoginScreenOpen ?: false
}

/**
 * Pairs the result code with the error; either may be null.
 */
internal val loginErrors = createSafeSelector(
    AuthenticationSelectors.selectAuthenticationResultCode,
    AuthenticationSelectors.selectAuthenticationError
) { responseCode: Int?, error: Throwable? ->
    responseCode to error
}

/**
 * True if any one of the three requests is in flight.
 */
internal val isLoginScreenLoading = createSafeSelector(
    AuthenticationSelectors.selectIsAuthenticating,
    ConfigurationSelectors.selectIsFetchingWorkspace,
    ConfigurationSelectors.selectIsCreatingTouchpoint
) { isAuthenticating, isFetchingWorkspace,
    isCreatingTouchpoint ->
    isAuthenticating ||
        isFetchingWorkspace ||
        isCreatingTouchpoint
}

val isLoginScreenOpen = createSafeSelector(
    selectLoginScreenOpen,
    isLoginScreenLoading
) { screenOpen, screenLoading ->
    screenOpen || screenLoading
}
