/*
 * Opens the login screen after a failed auto-login, but only when the configuration in the current
 * state is valid and the user has signed in manually at least once before. In every other case
 * nothing is dispatched. Errors are logged and swallowed, so the epic's output flow is not failed
 * by them.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.designtime.login.directions.openLoginScreen
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

internal fun authorizationAutoLoginFailureEpic(): Epic<QuatatoState> =
    Epic { _, actions, getState ->
        actions.filterIsInstance<AuthorizationAction.AutoLoginFailure>().mapNotNull {
            try {
                var thunk: Thunk<QuatatoState>? = null

                val state = getState()
                val isConfigurationValid = configurationIsValid(state)
                val authorizationHasManuallyAuthenticatedOnce = selectAuthorizationHasManuallyAuthenticatedOnce(state)
                // Both checks must pass. For example, a valid configuration from a user who has
                // never signed in manually leaves thunk null.
                if (isConfigurationValid && authorizationHasManuallyAuthenticatedOnce) {
                    thunk = openLoginScreen()
                }

                thunk
            } catch (t: Throwable) {
                // This falls back to the Logger object when no locator exists or the looked-up
                // entry is not a Logger.
                val logger =
                    ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                        ?: Logger
                logger.error(t)
                null
            }
        }
    }
