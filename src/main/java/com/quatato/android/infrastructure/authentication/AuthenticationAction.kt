/*
 * Names the steps of the authentication flows as one closed set of action values: loading and
 * saving remember-me credentials, automatic login and manual login. Most flows come as Start,
 * Success and Failure variants, and each Failure carries a SystemCode with an optional cause.
 * Data-free steps are singleton objects.
 */
package com.quatato.android.infrastructure.authentication

import com.quatato.android.domain.authentication.AuthenticationAccessToken
import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.sdk.logging.SystemCode

/**
 * Being sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class AuthenticationAction {
    object FetchRememberMeCredentialsStart : AuthenticationAction()
    /**
     * Credentials are nullable, so a successful fetch can report that none were stored.
     */
    data class FetchRememberMeCredentialsSuccess(val rememberMe: Boolean, val clientCredentials: ClientCredentials?) : AuthenticationAction()
    data class FetchRememberMeCredentialsFailure(val systemCode: SystemCode, val throwable: Throwable?) : AuthenticationAction()

    object PersistRememberMeCredentials : AuthenticationAction()
    object PersistRememberMeCredentialsSuccess : AuthenticationAction()
    data class PersistRememberMeCredentialsFailure(val systemCode: SystemCode, val throwable: Throwable?) : AuthenticationAction()

    data class UpdateAuthenticationAccessToken(val authenticationAccessToken: AuthenticationAccessToken?) : AuthenticationAction()
    data class UpdateClientCredentials(val clientCredentials: ClientCredentials?) : AuthenticationAction()

    object AutoLoginStart : AuthenticationAction()
    data class AutoLoginSuccess(val authenticationAccessToken: AuthenticationAccessToken) : AuthenticationAction()
    /**
     * Throwable and resultCode default to null, so a failure can be built from a SystemCode alone.
     */
    data class AutoLoginFailure(val systemCode: SystemCode, val throwable: Throwable? = null, val resultCode: Int? = null) : AuthenticationAction()

    object ClearLoginError: AuthenticationAction()
    data class PerformLoginStart(val clientCredentials: ClientCredentials, val rememberMe: Boolean): AuthenticationAction()
    /**
     * Repeats the credentials and rememberMe flag from PerformLoginStart, so handling this action
     * alone needs no earlier state.
     */
    data class PerformLoginSuccess(val authenticationAccessToken: AuthenticationAccessToken, val clientCredentials: ClientCredentials, val rememberMe: Boolean): AuthenticationAction()
    data class PerformLoginFailure(val systemCode: SystemCode, val throwable: Throwable? = null, val resultCode: Int? = null) : AuthenticationAction()
}
