package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * The designer's sign-in: the token of the current session, the credentials and the remember-me
 * choice, and the outcome of the last login.
 */
internal data class AuthorizationState(
    val authenticationAccessToken: AuthToken? = null,
    val clientCredentials: ClientCredentials? = null,
    val rememberMe: Boolean = false,
    val hasManuallyAuthenticatedOnce: Boolean = false,
    val isFetchingRememberMeCredentials: Boolean = false,
    val isLoggingIn: Boolean = false,
    val throwable: Throwable? = null,
    val systemCode: SystemCode? = null,
    val resultCode: Int? = null,
)
