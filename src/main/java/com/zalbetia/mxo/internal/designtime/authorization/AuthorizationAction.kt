/*
 * Defines the closed set of authorization events as a sealed hierarchy, so a Kotlin when over it
 * can be exhaustive without an else branch. The remember-me fetch, login, remember-me persist and
 * auto-login operations each come as Start, Success and Failure variants, and every failure
 * carries a SystemCode plus an optional throwable.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class AuthorizationAction {
    data class UpdateClientCredentials(
        val clientCredentials: ClientCredentials?
    ) : AuthorizationAction()

    data class UpdateAuthenticationAccessToken(
        val authenticationAccessToken: AuthToken?
    ) : AuthorizationAction()

    /**
     * Variants without a payload are singleton objects, so their equality is identity.
     */
    object FetchRememberMeCredentialsStart : AuthorizationAction()

    data class FetchRememberMeCredentialsSuccess(
        val rememberMe: Boolean,
        val clientCredentials: ClientCredentials?
    ) : AuthorizationAction()

    data class FetchRememberMeCredentialsFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ) : AuthorizationAction()

    data class PerformLoginStart(
        val clientCredentials: ClientCredentials,
        val rememberMe: Boolean
    ) : AuthorizationAction()

    /**
     * Holds the same credentials and rememberMe fields as PerformLoginStart, plus the token;
     * PersistRememberMeCredentials takes the same three values.
     */
    data class PerformLoginSuccess(
        val authenticationAccessToken: AuthToken,
        val clientCredentials: ClientCredentials,
        val rememberMe: Boolean
    ) : AuthorizationAction()

    /**
     * Throwable and resultCode default to null, so a failure can be built from the SystemCode
     * alone; AutoLoginFailure has the same shape.
     */
    data class PerformLoginFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null,
        val resultCode: Int? = null
    ) : AuthorizationAction()

    data class PersistRememberMeCredentials(
        val authenticationAccessToken: AuthToken,
        val clientCredentials: ClientCredentials,
        val rememberMe: Boolean
    ) : AuthorizationAction()

    object PersistRememberMeCredentialsSuccess : AuthorizationAction()

    data class PersistRememberMeCredentialsFailure(
        val systemCode: SystemCode,
        val throwable: Throwable?
    ) : AuthorizationAction()

    object ClearLoginError : AuthorizationAction()

    object AutoLoginStart : AuthorizationAction()

    data class AutoLoginSuccess(
        val authenticationAccessToken: AuthToken
    ) : AuthorizationAction()

    data class AutoLoginFailure(
        val systemCode: SystemCode,
        val throwable: Throwable? = null,
        val resultCode: Int? = null
    ) : AuthorizationAction()
}
