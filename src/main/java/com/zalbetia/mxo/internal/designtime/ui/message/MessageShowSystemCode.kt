/*
 * Builds a thunk that checks a system-code message against store state, then runs
 * messageUnconditionallyShowSystemCode inline with the same locator, dispatcher and state getter
 * and dispatches its result. Unlike messageShowError, there is no cancellation check here. Any
 * throwable is logged through the located logger, or Logger as fallback, rather than rethrown.
 */
package com.zalbetia.mxo.internal.designtime.ui.message

import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.selectAuthorizationRememberMe
import com.zalbetia.mxo.internal.designtime.login.state.loginScreenOpen
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

/**
 * Show message, unless a message is already onscreen or the login screen is open without
 * remembered credentials.
 *
 * @param[systemCode] System code
 * @param[args] Message arguments
 * @param[onPositiveClick] On positive click callback
 * @param[onNegativeClick] On negative click callback
 * @return [Thunk]
 */
internal fun messageShowSystemCode(
    systemCode: SystemCode,
    args: List<Any?>? = null,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: (() -> Unit)? = null,
) =
    Thunk<QuatatoState> { serviceLocator, dispatcher, state ->
        runCatching {
            // Only one message is shown at a time; a request made while one is onscreen is
            // dropped, not stored for later.
            if (messageOnscreen(state())) return@Thunk Unit

            val sso = selectAuthorizationRememberMe(state())
            val clientCredentials = selectAuthorizationClientCredentials(state())
            val loginOnscreen = loginScreenOpen(state())
            // True when remember-me is off or credentials are missing. Each state() call reads the
            // store at that moment.
            val nobodyIsLoggedIn = sso.not() || clientCredentials == null

            // The message is skipped only when the login screen is open and nobody is logged in;
            // either condition alone still lets it through.
            if (loginOnscreen && nobodyIsLoggedIn) return@Thunk Unit

            // Null entries in args are removed before forwarding, so [null, 3] becomes [3], and a
            // null list stays null. Arguments after a removed null shift one position left.
            dispatcher.dispatch(
                messageUnconditionallyShowSystemCode(
                    systemCode = systemCode,
                    systemArgs = args?.filterNotNull(),
                    onPositiveClick = onPositiveClick,
                    onNegativeClick = onNegativeClick,
                )(serviceLocator, dispatcher, state),
            )
        }.getOrElse { throwable ->
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            (logger ?: Logger).error(throwable)
            // Returns Unit after logging, so a failure never escapes the thunk.
            Unit
        }
    }
