/*
 * Turns each PerformLoginStart action into exactly one PerformLoginSuccess or PerformLoginFailure
 * action, or rethrows a coroutine cancellation, and runs this mapping on the io dispatcher of the
 * given CoroutineDispatchers. For each action it reads the current state and checks the
 * configuration and any existing authentication. It then looks up the authorization and encryption
 * services in the service locator, authorizes the supplied username and password, and encrypts
 * both only after authorization succeeds. A missing service, a null token, a failed authorization
 * or any thrown error becomes a failure action carrying a system code.
 */
package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.services.locate
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationService
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.Password
import com.zalbetia.mxo.internal.designtime.authorization.Username
import com.zalbetia.mxo.internal.designtime.authorization.authorizationIsAuthenticated
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * **performLoginEpic**
 * This epic is triggered once performLoginStart is dispatched
 */
internal fun loginEpic(epicDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { serviceLocator, actions, state ->
        actions
            .filterIsInstance<AuthorizationAction.PerformLoginStart>()
            .map { action ->
                try {

                // State is read anew for each action, so the checks see the store as it is when
                // this action is handled rather than when the epic was built.
                val currentState = state()
                val configurationIsValid =
                    configurationIsValid.invoke(currentState)
                val authorizationIsAuthenticated = authorizationIsAuthenticated.invoke(currentState)

                // Login is refused before any service lookup when the configuration is invalid or
                // a session is already authenticated. For example, a valid configuration with an
                // existing authentication still yields a failure, and authorize is never called.
                if (!configurationIsValid || authorizationIsAuthenticated) {
                    return@map AuthorizationAction.PerformLoginFailure(
                        SystemCodeAuthentication.PERFORM_LOGIN_FAILURE
                    )
                }

                // The locator may be null, and the lookup may return an object of another type.
                // The safe call and the safe cast turn both cases into null instead of throwing.
                val authorizationService: AuthorizationService? =
                    serviceLocator?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION) as? AuthorizationService

                // The log detail is the missing class's qualified name. When there is no locator
                // or no registered logger, the Logger value itself is used, so the log call always
                // has a target.
                if (authorizationService == null) {
                    (serviceLocator
                        ?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger)
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            AuthorizationService::class.qualifiedName
                        )
                    return@map AuthorizationAction.PerformLoginFailure(SystemCodeAuthentication.PERFORM_LOGIN_FAILURE)
                }

                // Encryption is looked up before authorizing, so a missing encryption service
                // fails the login before any credentials are sent.
                val encryptionService: Encryption? =
                    serviceLocator?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION) as? Encryption

                if (encryptionService == null) {
                    (serviceLocator
                        ?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger)
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            Encryption::class.qualifiedName
                        )
                    return@map AuthorizationAction.PerformLoginFailure(SystemCodeAuthentication.PERFORM_LOGIN_FAILURE)
                }

                // The plain values from the action are what get authorized. Only the copy placed
                // in the success action is encrypted.
                val username = action.clientCredentials.username
                val password = action.clientCredentials.password

                // A Failure result keeps its own system code and cause when it has them. If its
                // value is null, it falls back to PERFORM_LOGIN_FAILURE with no throwable.
                when (val result = authorizationService.authorize(username, password)) {
                    is MXOResult.Success -> {
                        // A Success that carries a null token counts as a failed login with the
                        // default code.
                        val authToken = result.value ?: return@map AuthorizationAction.PerformLoginFailure(
                            SystemCodeAuthentication.PERFORM_LOGIN_FAILURE
                        )
                        // Update the username and password with an encrypted value; credentials are only remembered when both could be encrypted
                        val encryptedUsername = when (val encryptionResult = encryptionService.encrypt(username.value)) {
                            is MXOResult.Success -> encryptionResult.value
                            is MXOResult.Failure -> null
                        }
                        // A failed encryption gives null here rather than ending the login,
                        // because the token has already been obtained.
                        val encryptedPassword = when (val encryptionResult = encryptionService.encrypt(password.value)) {
                            is MXOResult.Success -> encryptionResult.value
                            is MXOResult.Failure -> null
                        }
                        // rememberMe is passed on unchanged. If rememberMe is true but the
                        // password fails to encrypt, the action still has rememberMe true, while
                        // its credentials come from the else branch.
                        AuthorizationAction.PerformLoginSuccess(
                            authenticationAccessToken = authToken,
                            clientCredentials = when (action.rememberMe && encryptedUsername != null && encryptedPassword != null) {
                                true -> {
                                    // Remembered credentials keep the original siteKey and
                                    // thinstance. The else branch passes neither of them.
                                    ClientCredentials(
                                        username = Username(encryptedUsername),
                                        password = Password(encryptedPassword),
                                        siteKey = action.clientCredentials.siteKey,
                                        thinstance = action.clientCredentials.thinstance
                                    )
                                }
                                else -> ClientCredentials(
                                    username = Username(""),
                                    password = Password("")
                                )
                            },
                            rememberMe = action.rememberMe
                        )
                    }
                    is MXOResult.Failure -> AuthorizationAction.PerformLoginFailure(
                        systemCode = result.value?.systemCode ?: SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                        throwable = result.value?.cause
                    )
                }
                } catch (cause: Throwable) {
                // Rethrowing cancellation lets the collecting coroutine stop normally instead of
                // turning cancellation into a login failure.
                if (cause is CancellationException) throw cause

                val logger = serviceLocator
                    ?.locate<Logger>(ServiceLocatorKeyCommon.COMMON_LOGGER) ?: Logger

                // The same throwable is logged here and is also attached to the returned failure
                // action.
                logger.error(e = cause)

                // Returns one failure in place of the exception. Later actions are still mapped.
                AuthorizationAction.PerformLoginFailure(
                    systemCode = SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                    throwable = cause
                )
                }
            }.flowOn(epicDispatchers.io)
    }
