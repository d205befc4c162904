/*
 * Answers each PersistRememberMeCredentials action with a success or failure action, after saving
 * the remember-me flag and then either storing or deleting the client credentials. Both writes use
 * the site key and thinstance read from the current state, and go to two writable data sources
 * looked up through the service locator. If either config value or either service is missing, a
 * failure comes back and nothing is written. Errors during the writes are logged and turned into
 * failure actions, except cancellation, which is rethrown. The work runs on the io dispatcher, and
 * a throwable that escapes the map step is logged and ends the flow.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Only the io dispatcher of the given dispatchers is used, and only by the flowOn at the end.
 */
internal fun authorizationRememberMePersistCredentialsEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    return Epic { serviceLocator, actions, getState ->
        actions.filterIsInstance<AuthorizationAction.PersistRememberMeCredentials>()
            .map { authentication ->
                val state = getState()
                // The site key serves as the customer id. If it is null, the result is a failure
                // with no cause.
                val customerId =
                    selectConfigurationSiteKey(state)
                        ?: return@map AuthorizationAction.PersistRememberMeCredentialsFailure(
                            SystemCodeAuthentication.SAVE_REMEMBER_ME_FAILURE,
                            null,
                        )
                val configurationId =
                    selectConfigurationThinstance(
                        state,
                    ) ?: return@map AuthorizationAction.PersistRememberMeCredentialsFailure(
                        SystemCodeAuthentication.SAVE_REMEMBER_ME_FAILURE,
                        null,
                    )
                // Type arguments are erased at runtime, so this cast only checks for
                // WritableDataSource. A service of any other type gives null and is handled like a
                // missing one.
                val clientCredentialsDataSource =
                    serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS) as? WritableDataSource<ClientCredentials?, ClientCredentialsDataSourceKey>
                if (clientCredentialsDataSource == null) {
                    // Report the missing service, falling back to the default logger
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    (logger ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        WritableDataSource::class.simpleName,
                    )
                    return@map AuthorizationAction.PersistRememberMeCredentialsFailure(
                        SystemCodeAuthentication.SAVE_REMEMBER_ME_FAILURE,
                        null,
                    )
                }
                // Uses the same lookup, logging and failure path as the credentials source above.
                val rememberMeDataSource =
                    serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_REMEMBER_ME) as? WritableDataSource<Boolean, RememberMeDataSourceKey>
                if (rememberMeDataSource == null) {
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    (logger ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        WritableDataSource::class.simpleName,
                    )
                    return@map AuthorizationAction.PersistRememberMeCredentialsFailure(
                        SystemCodeAuthentication.SAVE_REMEMBER_ME_FAILURE,
                        null,
                    )
                }
                // The flag and the credentials use the same pair of customer id and configuration
                // id.
                val rememberMeKey =
                    RememberMeDataSourceKey(customerId, configurationId)
                try {
                    // The flag is written first. If the credential write below throws, a failure
                    // is returned while the new flag is already stored.
                    rememberMeDataSource.upsert(rememberMeKey, authentication.rememberMe)
                    if (authentication.rememberMe) {
                        val clientCredentialsKey =
                            ClientCredentialsDataSourceKey(customerId, configurationId)
                        clientCredentialsDataSource.upsert(
                            clientCredentialsKey,
                            authentication.clientCredentials,
                        )
                    } else {
                        val clientCredentialsKey =
                            ClientCredentialsDataSourceKey(customerId, configurationId)
                        // Turning remember-me off removes any saved credentials for this pair
                        // instead of keeping them.
                        clientCredentialsDataSource.delete(clientCredentialsKey)
                    }
                } catch (throwable: Throwable) {
                    // Rethrowing lets coroutine cancellation carry on instead of being reported as
                    // a save failure.
                    if (throwable is CancellationException) throw throwable
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    (logger ?: Logger).error(throwable)
                    return@map AuthorizationAction.PersistRememberMeCredentialsFailure(
                        SystemCodeAuthentication.SAVE_REMEMBER_ME_FAILURE,
                        throwable,
                    )
                }
                // Reached only when the flag write and the credential upsert or delete all
                // finished without throwing.
                AuthorizationAction.PersistRememberMeCredentialsSuccess
            }
            .catch { throwable: Throwable ->
                val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                (logger ?: Logger).error(throwable)
            }
            .flowOn(epicDispatchers.io)
    }
}
