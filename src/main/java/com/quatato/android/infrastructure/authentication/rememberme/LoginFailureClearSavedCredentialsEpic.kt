/*
 * Watches the action stream for login-failure actions and, on each one, clears the stored login
 * data for the current site and thinstance, but only if the configuration is valid and the
 * remember-me flag is set. For each failure it reads the state once, takes the site key and
 * thinstance from it, deletes the credentials, then turns remember-me off. The flowOn call runs
 * this work on the IO dispatcher. Each action maps to EpicAction.NOOP, so the epic dispatches
 * nothing of its own.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.authentication.credentials.Credentials
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * On a failed login with "remember me" enabled, deletes the saved credentials and
 * switches "remember me" off for the current site and thinstance.
 */
fun loginFailureClearSavedCredentialsEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions
            .filterIsInstance<AuthenticationAction.PerformLoginFailure>()
            .onEach { _ ->
                runCatching {
                    // The state is read when each failure arrives, so the checks below see the
                    // configuration as it is at that moment.
                    val state = getState()
                    val isValidConfiguration = ConfigurationSelectors.isValidConfiguration()
                        .invoke(state)
                    val selectRememberMe = AuthenticationSelectors.getSelectRememberMe()
                        .invoke(state)
                    // return@onEach only ends the handling of this action; the flow keeps running
                    // and still emits NOOP.
                    if (!isValidConfiguration || !selectRememberMe) return@onEach
                    val site = ConfigurationSelectors.getSelectSiteKey()
                        .invoke(state)
                    val thinstance = ConfigurationSelectors.getSelectThinstance()
                        .invoke(state)
                    // If either key is null, nothing is cleared and nothing is logged.
                    if (site != null && thinstance != null) {
                        runCatching {
                            // If the credentials store throws, setRememberMe is skipped. If either
                            // provider returns null, that step is skipped without any error.
                            OneInternalProvider.getCredentials()?.delete(
                                Credentials.Specification(site, thinstance)
                            )
                            OneInternalProvider.getRememberMe()?.setRememberMe(
                                RememberMe.Specification(
                                    false,
                                    site,
                                    thinstance
                                )
                            )
                        }.onFailure {
                            // This logs a failure to clear the stored data under its own code,
                            // kept apart from the selector failures logged below.
                            OneInternalProvider.getLogger()
                                .log(AuthenticationCode.ERROR_CLEARING_SAVED_CREDENTIALS_ON_FAILED_LOGIN, it)
                        }
                    }
                }.onFailure {
                    // Catching here keeps the flow alive, so later login failures are still
                    // handled.
                    OneInternalProvider.getLogger().error(it)
                }
            }
            .flowOn(epicDispatchers.io)
            .map { EpicAction.NOOP }
    }
