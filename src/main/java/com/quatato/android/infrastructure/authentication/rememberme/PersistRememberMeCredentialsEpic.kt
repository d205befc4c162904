/*
 * Turns each successful login into an attempt to save the remember-me choice and the client
 * credentials. For every PerformLoginSuccess action, a flow on the io dispatcher reads the site
 * key and thinstance from the current state. It then records the choice through the rememberMe
 * provider, stores credentials only when the user chose to be remembered, and emits start, success
 * or failure actions. flatMapMerge runs these flows concurrently, so overlapping logins are not
 * queued. If configuration is missing, the attempt is only logged and no actions are emitted.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.domain.systemcodes.ConfigurationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The opt-in is needed because flatMapMerge is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun persistCredentialsRememberMeEpic(
    epicDispatchers: CoroutineDispatchers,
) = Epic<QuatatoState>(
    innerEpic@{ actions, getState ->
        return@innerEpic actions
            .filterIsInstance<AuthenticationAction.PerformLoginSuccess>()
            .flatMapMerge { loginSuccess ->
                flow {
                    // This outer try covers state reading and the configuration check, so errors
                    // there are only logged and never reach the action stream.
                    try {
                        val state = getState()
                        val siteKey = ConfigurationSelectors.selectSiteKey(state)
                        val thinstance = ConfigurationSelectors.selectThinstance(state)
                        // Both values form the remember-me storage key, so without either no start
                        // action is emitted and nothing is written.
                        if (siteKey == null || thinstance == null) {
                            OneInternalProvider.logger.log(
                                ConfigurationCode.INVALID_CONFIGURATION
                            )
                            return@flow
                        }
                        try {
                            // The start action goes out before the providers are checked, so
                            // listeners see it even when the attempt fails right after.
                            emit(AuthenticationAction.PersistRememberMeCredentials)
                            val rememberMe = OneInternalProvider.rememberMe
                            val credentials = OneInternalProvider.credentials
                            // A missing provider gives a failure with no throwable, unlike the
                            // exception path below.
                            if (rememberMe == null || credentials == null) {
                                emit(
                                    AuthenticationAction.PersistRememberMeCredentialsFailure(
                                        code = AuthenticationCode.SAVE_REMEMBER_ME_FAILURE
                                    )
                                )
                            } else {
                                // The choice is passed on for every login, false included, so a
                                // false login writes over an earlier true value for the same site
                                // key and thinstance.
                                rememberMe.setRememberMe(
                                    specification = RememberMe.Specification(
                                        rememberMe = loginSuccess.rememberMe,
                                        siteKey = siteKey,
                                        thinstance = thinstance
                                    )
                                )
                                // The app only needs to store credentials if they're being remembered.
                                if (loginSuccess.rememberMe) {
                                    credentials.store(
                                        clientCredentials = loginSuccess.clientCredentials
                                    )
                                }
                                // Success is emitted only after both writes return without
                                // throwing.
                                emit(AuthenticationAction.PersistRememberMeCredentialsSuccess)
                            }
                        } catch (throwable: Throwable) {
                            // Any throwable from the providers is turned into a failure action
                            // that carries it.
                            emit(
                                AuthenticationAction.PersistRememberMeCredentialsFailure(
                                    code = AuthenticationCode.SAVE_REMEMBER_ME_FAILURE,
                                    throwable = throwable
                                )
                            )
                        }
                    } catch (throwable: Throwable) {
                        // Only failures outside the inner try end here, such as errors from
                        // getState, the selectors or the logger.
                        OneInternalProvider.logger.error(throwable)
                    }
                }.flowOn(epicDispatchers.io)
            }
    }
)
