/*
 * Turns each AutoLoginStart action into exactly one outcome action by reading configuration from
 * the current state, resolving the authorization service, encryption and credential store through
 * the service locator, loading and decrypting the stored credentials and calling authorize. Every
 * step runs in order and the first missing value or failed result short-circuits the map block
 * with AutoLoginFailure. The failure forwards a cause only when the credential lookup or authorize
 * fails or an exception is caught. Only a token whose access token and token type are both
 * non-empty produces AutoLoginSuccess. Because flowOn sits last, filtering, mapping, decryption,
 * the network call and the catch handler all run on the io dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.authorization.AccessToken
import com.zalbetia.mxo.internal.designtime.authorization.AuthToken
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationService
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentials
import com.zalbetia.mxo.internal.designtime.authorization.ClientCredentialsDataSourceKey
import com.zalbetia.mxo.internal.designtime.authorization.Password
import com.zalbetia.mxo.internal.designtime.authorization.TokenType
import com.zalbetia.mxo.internal.designtime.authorization.Username
import com.zalbetia.mxo.internal.designtime.authorization.authorizationCanAttemptAutoLogin
import com.zalbetia.mxo.internal.encryption.Encryption
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Epic to handle the AutoLoginStart action. We emit Authorization actions on failure and success.
 */
internal fun loginAutoLoginEpic(epicDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { serviceLocator, actions, getState ->
        actions
            .filterIsInstance<AuthorizationAction.AutoLoginStart>()
            .map {
                // The state is read once per action, so every selector below sees the same
                // snapshot even if the store changes during the call.
                val state = getState()
                // The flag is computed here but checked only after all three services resolve, so
                // a missing service is still logged when auto login is disabled.
                val canAutoLogin = authorizationCanAttemptAutoLogin(state)
                val siteKey = selectConfigurationSiteKey(state)
                // A missing site key or thinstance ends the attempt without logging anything.
                if (siteKey == null) {
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                val thinstance = selectConfigurationThinstance(state)
                if (thinstance == null) {
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                val authService =
                    serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_AUTHORIZATION) as? AuthorizationService
                if (authService == null) {
                    // If no Logger is registered, Logger itself is used as the logging target, so
                    // the error is never silently dropped.
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                    logger
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            AuthorizationService::class.simpleName
                        )
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                val encryption =
                    serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_ENCRYPTION) as? Encryption
                if (encryption == null) {
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                    logger
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            Encryption::class.simpleName
                        )
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                // Generic type arguments are erased at runtime, so the as? check only confirms a
                // WritableDataSource and does not verify the credential and key types.
                @Suppress("UNCHECKED_CAST")
                val dataSource =
                    serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS)
                        as? WritableDataSource<ClientCredentials, ClientCredentialsDataSourceKey>
                if (dataSource == null) {
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                    logger
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            WritableDataSource::class.simpleName
                        )
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                // If auto login is not enabled return a failure without an exception
                if (!canAutoLogin) {
                    return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                }

                // Retrieve the user name and password from the data source
                val key = ClientCredentialsDataSourceKey(siteKey, thinstance)
                val result = dataSource.retrieve(key)
                // A store failure forwards its value as the cause, while a success holding null
                // means nothing is stored and fails without a cause.
                val clientCredentials = when (result) {
                    is MXOResult.Failure -> {
                        return@map AuthorizationAction.AutoLoginFailure(
                            SystemCodeAuthentication.AUTO_LOGIN_FAILURE,
                            result.value
                        )
                    }
                    is MXOResult.Success -> {
                        result.value
                            ?: return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                    }
                }

                // Decrypt the user name
                val decryptedUsername = when (val u = encryption.decrypt(clientCredentials.username.value)) {
                    is MXOResult.Failure -> {
                        return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                    }
                    is MXOResult.Success -> {
                        // A successful decrypt that yields null is treated the same as a failed
                        // decrypt.
                        u.value
                            ?: return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                    }
                }

                // Decrypt the password
                val decryptedPassword = when (val p = encryption.decrypt(clientCredentials.password.value)) {
                    is MXOResult.Failure -> {
                        return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                    }
                    is MXOResult.Success -> {
                        p.value
                            ?: return@map AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                    }
                }

                // Authorize
                val username = Username(decryptedUsername)
                // The decrypted values exist only as locals and wrappers here and are not written
                // back to state.
                val password = Password(decryptedPassword)
                // This runs on the io dispatcher via flowOn, so a blocking network call does not
                // block the caller.
                val authTokenResult = authService.authorize(username, password)
                return@map when (authTokenResult) {
                    is MXOResult.Failure -> {
                        // This passes the failure value itself, and gives null when the value is
                        // null.
                        AuthorizationAction.AutoLoginFailure(
                            SystemCodeAuthentication.AUTO_LOGIN_FAILURE,
                            authTokenResult.value
                        )
                    }
                    is MXOResult.Success -> {
                        // A Success may still carry a null token, which the safe calls below turn
                        // into null strings.
                        val authToken = authTokenResult.value
                        val accessTokenValue = authToken?.accessToken?.value
                        val tokenTypeValue = authToken?.tokenType?.value

                        // With accessToken "abc" and tokenType "" the token type check fails, so
                        // the result is a failure even though authorize succeeded.
                        if (accessTokenValue.isNullOrEmpty() || tokenTypeValue.isNullOrEmpty()) {
                            AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE)
                        } else {
                            // The values are wrapped and then unwrapped again with value before
                            // AuthToken.authToken builds the token passed in the success action.
                            val accessToken = AccessToken(accessTokenValue)
                            val tokenType = TokenType(tokenTypeValue)
                            AuthorizationAction.AutoLoginSuccess(AuthToken.authToken(accessToken.value, tokenType.value))
                        }
                    }
                }
            }
            .catch { e ->
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                // Exceptions thrown by the upstream operators, including the map block above, are
                // logged before conversion.
                logger.error(e)
                // The thrown exception becomes the failure cause, so the reducer receives a single
                // AutoLoginFailure instead of the exception propagating out of the epic.
                emit(AuthorizationAction.AutoLoginFailure(SystemCodeAuthentication.AUTO_LOGIN_FAILURE, e))
            }
            .flowOn(epicDispatchers.io)
    }
