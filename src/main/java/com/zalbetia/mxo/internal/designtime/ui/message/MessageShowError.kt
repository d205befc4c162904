/*
 * Builds a thunk that checks an error against the current store state and then hands it to
 * messageUnconditionallyShowError. That inner thunk runs inline with the same service locator,
 * dispatcher and state getter, and its return value is what gets dispatched. Any throwable raised
 * along the way is logged through the located logger, or through Logger itself when none is found,
 * instead of propagating.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationRememberMe
import com.zalbetia.mxo.internal.designtime.login.state.loginScreenOpen
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import java.util.concurrent.CancellationException

/**
 * Show error message, unless a message is already onscreen or the login screen is open without
 * remembered credentials.
 *
 * @param[mxoException] MXO exception
 * @param[onPositiveClick] On positive click callback
 * @return [Thunk]
 */
internal fun messageShowError(
    mxoException: MXOException,
    onPositiveClick: () -> Unit = {},
) =
    Thunk<QuatatoState> { serviceLocator, dispatcher, state ->
        runCatching {
            // Errors caused by coroutine cancellation are dropped silently, before any state is
            // read.
            if (mxoException.cause is CancellationException) return@Thunk Unit

            if (messageOnscreen(state())) return@Thunk Unit

            val sso = selectAuthorizationRememberMe(state())
            val clientCredentials = selectAuthorizationClientCredentials(state())
            val loginOnscreen = loginScreenOpen(state())
            // True when remember-me is off or no client credentials are stored. For example,
            // remember-me on with null credentials still counts as nobody logged in.
            val nobodyIsLoggedIn = sso.not() || clientCredentials == null

            // Suppression needs both conditions, so with remembered credentials an error still
            // shows over the login screen.
            if (loginOnscreen && nobodyIsLoggedIn) return@Thunk Unit

            // The inner thunk is invoked directly rather than dispatched, so it runs synchronously
            // against the same state, including its own onscreen check.
            dispatcher.dispatch(
                messageUnconditionallyShowError(
                    mxoException = mxoException,
                    onPositiveClick = onPositiveClick,
                )(serviceLocator, dispatcher, state),
            )
        }.getOrElse { throwable ->
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            (logger ?: Logger).error(throwable)
            // Returns Unit after logging, so a failed display never throws out of the thunk.
            Unit
        }
    }
