/*
 * Derives read-only views of the authentication slice of QuatatoState as composable selectors. A
 * private root selector extracts the slice, field selectors narrow it, and isAuthenticated and
 * canAttemptAutoLogin combine those results with configuration and SDK-mode selectors. Three plain
 * functions expose selectors to callers that take state directly.
 */
package com.quatato.android.infrastructure.authentication

import com.quatato.android.domain.authentication.AuthenticationAccessToken
import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.android.infrastructure.configuration.isValidConfiguration
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInPreview
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.safe.createSafeSelector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

/**
 * The state and its slice may both be null, so when the slice is missing every selector here
 * returns false for a Boolean and null otherwise.
 */
private val root: Selector<QuatatoState, AuthenticationState?> = {
    it?.authenticationState
}

/**
 * Comparing with true turns a null slice or flag into false.
 */
val selectRememberMe: Selector<QuatatoState, Boolean> = createSafeSelector(root) { it?.rememberMe == true }
val selectAuthenticationAccessToken: Selector<QuatatoState, AuthenticationAccessToken?> = createUnsafeSelector(root) { it?.authenticationAccessToken }

val selectClientCredentials: Selector<QuatatoState, ClientCredentials?> = createUnsafeSelector(root) { it?.clientCredentials }

val selectHasManuallyAuthenticatedOnce: Selector<QuatatoState, Boolean> = createSafeSelector(root) {it?.hasManuallyAuthenticatedOnce == true }

val selectAuthenticationResultCode: Selector<QuatatoState, Int?> = createUnsafeSelector(root) {
    it?.authenticationResultCode
}

val selectIsAuthenticating: Selector<QuatatoState, Boolean> = createSafeSelector(root) {
    it?.isAuthenticating == true
}

val selectAuthenticationError: Selector<QuatatoState, Throwable?> = createUnsafeSelector(root) {
    it?.throwable
}

fun getAuthenticationAccessToken(state: QuatatoState): AuthenticationAccessToken? {
    return selectAuthenticationAccessToken(state)
}

fun getClientCredentials(state: QuatatoState): ClientCredentials? {
    return selectClientCredentials(state)
}

fun getRememberMe(state: QuatatoState): Boolean {
    return selectRememberMe(state)
}

/**
 * Counts as authenticated only because a token is stored; the token itself is not checked.
 */
val isAuthenticated: Selector<QuatatoState, Boolean> = createSafeSelector(selectAuthenticationAccessToken) { it != null }

/**
 * All six must hold. For example, a user who logged in manually with remember-me, with valid
 * configuration and preview mode on, qualifies until a token is stored or an attempt starts.
 */
val canAttemptAutoLogin: Selector<QuatatoState, Boolean> = createSafeSelector(
    isValidConfiguration,
    isAuthenticated,
    selectHasManuallyAuthenticatedOnce,
    selectRememberMe,
    sdkIsInPreview,
    selectIsAuthenticating
) { hasValidConfiguration, isAuthenticated, hasManuallyAuthenticatedOnce, rememberMe, sdkIsInPreview, isAuthenticating ->
    hasValidConfiguration &&
            !isAuthenticated &&
            hasManuallyAuthenticatedOnce &&
            rememberMe &&
            sdkIsInPreview &&
            !isAuthenticating
}
