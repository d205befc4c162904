/*
 * Starts an auto-login attempt each time a configuration update action arrives, turning it into a
 * short flow of authentication actions. Each update gets its own inner flow, which flatMapMerge
 * runs concurrently and flowOn moves to the IO dispatcher. The inner flow reads the state and
 * quits silently unless auto-login is allowed and both site key and cluster are set. It then emits
 * AutoLoginStart followed by a success or failure action.
 */
package com.quatato.android.infrastructure.authentication.login

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.authentication.credentials.Credentials
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Attempt to auto-login. This will only run if [AuthenticationSelectors.getCanAttemptAutoLogin] is true.
 */
fun autoLoginEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { actions, getState ->
        actions
            .filterIsInstance<ConfigurationAction.Update>()
            .flatMapMerge {
                // Returning from this builder without emitting ends the inner flow with no
                // actions, which is how each early exit below skips the attempt.
                flow<AuthenticationAction> {
                    // Get the current state
                    val state = getState()
                    // Get whether or not we can attempt auto-login
                    val canAttemptAutoLogin = AuthenticationSelectors.getCanAttemptAutoLogin()(state)

                    if (!canAttemptAutoLogin) {
                        return@flow
                    }

                    // Get the current siteKey
                    val siteKey = ConfigurationSelectors.getSelectSiteKey()(state)
                    // Get the current cluster
                    val cluster = ConfigurationSelectors.getSelectThinstance()(state)

                    // A missing site key or cluster ends the flow before AutoLoginStart is
                    // emitted, so no start action is left without a matching result.
                    if (null == siteKey) {
                        return@flow
                    }

                    if (null == cluster) {
                        return@flow
                    }

                    // Defaults to a plain failure so that a null credentials provider, null stored
                    // credentials or null grant type, each collapsing the safe-call chain to null,
                    // still reports a failed attempt.
                    var auto: AuthenticationAction = AuthenticationAction.AutoLoginFailure(
                        code = AuthenticationCode.AUTO_LOGIN_FAILURE
                    )

                    try {
                        emit(AuthenticationAction.AutoLoginStart)

                        // Credentials are looked up for this site key and cluster pair, then
                        // exchanged for an authentication result by the client grant type.
                        val authenticationResult = OneInternalProvider
                            .getCredentials()
                            ?.retrieve(
                                specification = Credentials.Specification(siteKey = siteKey, thinstance = cluster)
                            )
                            ?.let { credentials ->
                                OneInternalProvider.getClientGrantType()?.getAuthenticationResult(credentials)
                            }

                        if (null != authenticationResult) {
                            // A result with a token counts as success; a result without one
                            // becomes a failure carrying the result's error and code.
                            auto = when (val token = authenticationResult.token()) {
                                null -> {
                                    AuthenticationAction.AutoLoginFailure(
                                        code = AuthenticationCode.AUTO_LOGIN_FAILURE,
                                        error = authenticationResult.error(),
                                        authenticationResultCode = authenticationResult.code()
                                    )
                                }

                                else -> AuthenticationAction.AutoLoginSuccess(token)
                            }
                        }

                        emit(auto)
                    } catch (throwable: Throwable) {
                        // Exceptions from retrieval or the exchange become a failure action
                        // holding the throwable, so the attempt still ends with a result action.
                        emit(
                            AuthenticationAction.AutoLoginFailure(
                                code = AuthenticationCode.AUTO_LOGIN_FAILURE,
                                error = throwable
                            )
                        )
                    }
                }
                    .catch { throwable -> OneInternalProvider.getLogger().error(throwable) }
                    .flowOn(epicDispatchers.io)
            }
    }
