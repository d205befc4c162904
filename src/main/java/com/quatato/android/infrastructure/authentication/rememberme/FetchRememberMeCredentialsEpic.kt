/*
 * Loads saved remember-me credentials whenever the configuration is updated, working on the IO
 * dispatcher. Each update starts its own inner flow, and these are merged into the output. An
 * inner flow emits nothing unless the configuration is valid, the mode is admin, and both
 * thinstance and site key are present. Otherwise it emits a start action, then a success or
 * failure action. Errors after the start action become a failure action, while errors before it
 * are only logged.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import com.quatato.OneInternalProvider
import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.authentication.credentials.Credentials
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun fetchRememberMeCredentialsEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions.filterIsInstance<ConfigurationAction.Update>()
            .flatMapMerge {
                flow<AuthenticationAction> {
                    try {
                        // The state is read once, so every selector below sees the same snapshot.
                        val state = getState()
                        val isValid = ConfigurationSelectors.isValidConfiguration()(state)
                        val isOneAdminMode = ConfigurationSelectors.getSelectOneMode()(state) == OneMode.ADMIN

                        // Returning here completes the inner flow empty, so no start action is
                        // emitted for a non-admin or invalid configuration.
                        if (!isValid || !isOneAdminMode) return@flow

                        val thinstance = ConfigurationSelectors.getSelectThinstance()(state)
                        val siteKey = ConfigurationSelectors.getSelectSiteKey()(state)

                        if (thinstance == null || siteKey == null) return@flow

                        try {
                            // The start action comes before any provider call, so any later
                            // failure is reported as a failure action that follows it.
                            emit(AuthenticationAction.FetchRememberMeCredentialsStart)

                            val rememberMe = OneInternalProvider.getRememberMe()
                            val secureCredentialStore = OneInternalProvider.getCredentials()

                            // A missing provider yields a failure with a null error, unlike the
                            // thrown case below, which carries the exception.
                            val action = if (secureCredentialStore == null || rememberMe == null) {
                                AuthenticationAction.FetchRememberMeCredentialsFailure(
                                    code = AuthenticationCode.LOAD_REMEMBER_ME_FAILURE,
                                    error = null,
                                )
                            } else {
                                val hasSaved = rememberMe.isTrue(
                                    RememberMe.Specification(
                                        siteKey = siteKey,
                                        thinstance = thinstance,
                                    )
                                )

                                // Stays null when nothing was saved, so success with hasSaved =
                                // false carries no credentials.
                                var credentials: ClientCredentials? = null

                                // For example, if isTrue returns false, retrieve is never called
                                // and the success action holds false and null.
                                if (hasSaved) {
                                    credentials = secureCredentialStore.retrieve(
                                        specification = Credentials.Specification(
                                            siteKey = siteKey,
                                            thinstance = thinstance,
                                        )
                                    )
                                }

                                AuthenticationAction.FetchRememberMeCredentialsSuccess(
                                    hasSaved = hasSaved,
                                    credentials = credentials
                                )
                            }

                            emit(action)
                        } catch (exception: Throwable) {
                            // Catches exceptions thrown by the providers, by isTrue, by retrieve
                            // or by emitting the result action.
                            emit(
                                AuthenticationAction.FetchRememberMeCredentialsFailure(
                                    code = AuthenticationCode.LOAD_REMEMBER_ME_FAILURE,
                                    error = exception,
                                )
                            )
                        }
                    } catch (exception: Throwable) {
                        // Anything that fails outside the fetch itself is only logged
                        OneInternalProvider.getLogger()
                            .error(exception)
                    }
                }
                    .flowOn(epicDispatchers.io)
            }
    }
