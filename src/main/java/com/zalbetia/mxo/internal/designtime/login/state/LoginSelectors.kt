/*
 * Selectors that derive login screen visibility, loading and error data from the combined state.
 * root reads the login slice, and loginScreenOpen combines its open flag with loginScreenLoading,
 * so the screen counts as open while any authentication, workspace fetch or touchpoint creation
 * runs.
 */
@file:JvmName("LoginSelectors")

package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationAuthenticationError
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationAuthenticationSystemCode
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationIsAuthenticating
import com.zalbetia.mxo.internal.designtime.touchpoints.selectIsCreatingTouchpoint
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceIsFetching
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

private val root: Selector<QuatatoState, LoginState?> =
    Selector<QuatatoState, LoginState?> { it?.loginState }

/**
 * A missing slice reads as closed.
 */
private val selectLoginScreenOpen =
    root.createSafeSelector { it?.isLoginScreenOpen ?: false }

/**
 * True if any of the three operations is in progress.
 */
val loginScreenLoading =
    createSafeSelector(
        selectAuthorizationIsAuthenticating,
        selectWorkspaceIsFetching,
        selectIsCreatingTouchpoint,
    ) { authenticating: Boolean, fetching: Boolean, creating: Boolean ->
        authenticating || fetching || creating
    }

/**
 * Example: if the flag is false but authentication is in progress, this gives true.
 */
val loginScreenOpen =
    selectLoginScreenOpen.createSafeSelector(
        loginScreenLoading,
    ) { isLoginScreenOpen: Boolean, isLoginScreenLoading: Boolean ->
        isLoginScreenOpen || isLoginScreenLoading
    }

/**
 * Pairs the authentication system code with its error, and either may be null.
 */
val loginScreenErrors =
    selectAuthorizationAuthenticationSystemCode.createSafeSelector(
        selectAuthorizationAuthenticationError,
    ) { systemCode: SystemCode?, authError: Throwable? ->
        systemCode to authError
    }
