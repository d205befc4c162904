/*
 * Reacts to each AutoLoginFailure action by reading the current state. Only when the configuration
 * is valid and the user has manually authenticated before does it map the failure to the thunk
 * that opens the login screen. Otherwise the failure is dropped, because mapNotNull discards null
 * results.
 */
package com.quatato.android.infrastructure.authentication.login

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.login.LoginThunks
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.thunk.Thunk
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

/**
 * Handle a failed auto login attempt when in admin mode.
 */
@Suppress("TooGenericExceptionCaught")
fun adminModeAutoLoginFailureEpic(): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions
            .filterIsInstance<AuthenticationAction.AutoLoginFailure>()
            .mapNotNull<AuthenticationAction.AutoLoginFailure, Thunk<QuatatoState>> {
                // Any exception while reading the selectors is logged and turned into null, so a
                // bad state read drops only this failure instead of ending the action stream.
                try {
                    // Get the current state
                    val state = getState()
                    // Is there a valid configuration?
                    val validConfiguration = ConfigurationSelectors.isValidConfiguration()(state)
                    // Has the user manually authenticated at least once?
                    val hasAuthenticatedOnce = AuthenticationSelectors.getSelectHasManuallyAuthenticatedOnce()(state)

                    when {
                        // Both conditions must hold: a valid configuration with no prior manual
                        // login still yields null, and no thunk is emitted.
                        validConfiguration && hasAuthenticatedOnce -> LoginThunks.openLoginScreen()

                        else -> null
                    }
                } catch (throwable: Throwable) {
                    OneInternalProvider.getLogger().error(throwable)

                    null
                }
            }
    }
