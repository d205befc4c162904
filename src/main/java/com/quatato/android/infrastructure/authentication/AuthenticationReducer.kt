/*
 * Builds a reducer that folds authentication actions into the authenticationState slice of
 * QuatatoState, and lets one configuration action wipe stored credentials. Each incoming action is
 * first tried as an AuthenticationAction; only when that cast fails does the configuration check
 * run, so the two when blocks never both change the state. Most branches copy the existing slice,
 * or create a fresh AuthenticationState with defaults when the slice is still null, so the first
 * action of a session can seed it. Login error fields, loading flags and credentials are set and
 * cleared across matching start, success and failure actions.
 */
package com.quatato.android.infrastructure.authentication

import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.Reducer

/**
 * Creates the reducer that applies [AuthenticationAction]s to the authentication part of [QuatatoState].
 *
 * A [ConfigurationAction.Update] clears the stored access token and client credentials; any other action
 * leaves the state unchanged.
 */
internal fun authenticationReducer(): Reducer<QuatatoState> =
    Reducer { state, action ->

        val localState =
            when (val authenticationAction = action as? AuthenticationAction) {
                // A null here marks an action outside the authentication family; every other
                // branch returns a non-null state, so the fallback at the end runs only for
                // foreign actions.
                null -> null

                is AuthenticationAction.FetchRememberMeCredentialsStart ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(isLoading = true) ?: AuthenticationState(
                            isLoading = true
                        )
                    )

                is AuthenticationAction.FetchRememberMeCredentialsSuccess ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            rememberMe = authenticationAction.rememberMe,
                            isLoading = false,
                            clientCredentials = authenticationAction.clientCredentials
                        )
                            ?: AuthenticationState(
                                rememberMe = authenticationAction.rememberMe,
                                isLoading = false,
                                clientCredentials = authenticationAction.clientCredentials
                            )
                    )

                is AuthenticationAction.FetchRememberMeCredentialsFailure ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(isLoading = false)
                            ?: AuthenticationState(isLoading = false)
                    )

                // These persistence actions change nothing in state, but they return the current
                // state instead of null so they do not reach the configuration fallback.
                AuthenticationAction.PersistRememberMeCredentials,
                AuthenticationAction.PersistRememberMeCredentialsSuccess,
                is AuthenticationAction.PersistRememberMeCredentialsFailure -> state

                is AuthenticationAction.UpdateAuthenticationAccessToken -> {
                    // The flag only ever moves from false to true: with a prior false and a
                    // non-null token it becomes true, and with a prior true it stays true even
                    // when the token is cleared to null.
                    val hasManuallyAuthenticatedOnce =
                        (state.authenticationState?.hasManuallyAuthenticatedOnce == true) || (authenticationAction.authenticationAccessToken != null)
                    // The token is replaced, null included, so this action can also be used to
                    // drop the current token.
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            authenticationAccessToken = authenticationAction.authenticationAccessToken,
                            hasManuallyAuthenticatedOnce = hasManuallyAuthenticatedOnce
                        )
                            ?: AuthenticationState(
                                authenticationAccessToken = authenticationAction.authenticationAccessToken,
                                hasManuallyAuthenticatedOnce = hasManuallyAuthenticatedOnce
                            )
                    )
                }

                is AuthenticationAction.UpdateClientCredentials ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(clientCredentials = authenticationAction.clientCredentials)
                            ?: AuthenticationState(
                                clientCredentials = authenticationAction.clientCredentials
                            )
                    )


                // AutoLogin branches never touch hasManuallyAuthenticatedOnce, so automatic logins
                // do not count toward that flag.
                AuthenticationAction.AutoLoginStart ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            isLoggingIn = true
                        )
                            ?: AuthenticationState(
                                isLoggingIn = true
                            )
                    )

                is AuthenticationAction.AutoLoginSuccess ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            authenticationAccessToken = authenticationAction.authenticationAccessToken,
                            isLoggingIn = false
                        )
                            ?: AuthenticationState(
                                authenticationAccessToken = authenticationAction.authenticationAccessToken,
                                isLoggingIn = false
                            )
                    )

                is AuthenticationAction.AutoLoginFailure ->
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            authenticationAccessToken = null,
                            isLoggingIn = false
                        ) ?: AuthenticationState()
                    )


                is AuthenticationAction.PerformLoginStart -> {
                    // This branch has no fallback, so a null slice stays null. Otherwise it wipes
                    // errors left by an earlier failure before the new attempt starts.
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            systemCode = null,
                            throwable = null,
                            resultCode = null,
                            isLoggingIn = true,
                        )
                    )
                }

                is AuthenticationAction.PerformLoginSuccess -> {
                    // A manual login both stores the remember-me choice and credentials and marks
                    // hasManuallyAuthenticatedOnce as true, unlike an AutoLoginSuccess, which only
                    // sets the token.
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            rememberMe = authenticationAction.rememberMe,
                            authenticationAccessToken = authenticationAction.authenticationAccessToken,
                            clientCredentials = authenticationAction.clientCredentials,
                            hasManuallyAuthenticatedOnce = true,
                            isLoggingIn = false,
                        )
                            ?: AuthenticationState(
                                rememberMe = authenticationAction.rememberMe,
                                authenticationAccessToken = authenticationAction.authenticationAccessToken,
                                clientCredentials = authenticationAction.clientCredentials,
                                hasManuallyAuthenticatedOnce = true,
                                isLoggingIn = false
                            )
                    )
                }

                is AuthenticationAction.PerformLoginFailure -> {
                    // A failed manual login drops both the token and the client credentials and
                    // records the system code, throwable and result code, which stay until
                    // ClearLoginError or the next PerformLoginStart.
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            authenticationAccessToken = null,
                            clientCredentials = null,
                            systemCode = authenticationAction.systemCode,
                            throwable = authenticationAction.throwable,
                            resultCode = authenticationAction.resultCode,
                            isLoggingIn = false,
                        )
                            ?: AuthenticationState(
                                authenticationAccessToken = null,
                                clientCredentials = null,
                                systemCode = authenticationAction.systemCode,
                                throwable = authenticationAction.throwable,
                                resultCode = authenticationAction.resultCode,
                                isLoggingIn = false,
                            )
                    )
                }

                // This clears only the three error fields; the token, credentials and loading
                // flags are kept.
                AuthenticationAction.ClearLoginError -> {
                    // As with PerformLoginStart, a null slice is left null rather than created.
                    state.copy(
                        authenticationState = state.authenticationState?.copy(
                            systemCode = null,
                            throwable = null,
                            resultCode = null,
                        )
                    )
                }
            }

        // The labeled return leaves the lambda with the authentication result when there is one;
        // otherwise the action is checked against the configuration actions.
        return@Reducer localState ?: when (action) {
            is ConfigurationAction.Update -> {
                // A configuration update forgets the access token and client credentials but keeps
                // flags such as rememberMe and hasManuallyAuthenticatedOnce. A null slice stays
                // null.
                state.copy(
                    authenticationState = state.authenticationState?.copy(
                        authenticationAccessToken = null,
                        clientCredentials = null
                    )
                )
            }
            else -> state
        }
    }
