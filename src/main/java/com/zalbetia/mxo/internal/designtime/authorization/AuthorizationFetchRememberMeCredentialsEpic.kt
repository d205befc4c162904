/*
 * Turns each remember-me fetch start action into a success or failure action that reports the
 * design-time remember-me flag and any saved client credentials. The epic filters the action
 * stream for start actions and runs the fetch on the io dispatcher. Through mapLatest, a newer
 * start cancels a fetch that is still running. The fetch reads the state once and checks the
 * configuration. It then locates two writable data sources through the service locator and reads
 * both with keys built from the site key and thinstance. An exception thrown upstream is logged,
 * and the flow then completes.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.selectConfigurationMode
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.configuration.selectConfigurationThinstance
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.Mode
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

internal fun authorizationFetchRememberMeCredentialsEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> {
    return Epic { serviceLocator, actions, getState ->
        actions
            .filterIsInstance<AuthorizationAction.FetchRememberMeCredentialsStart>()
            .mapLatest { fetchRememberMeCredentials(getState, serviceLocator) }
            .catch { cause ->
                val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    ?: Logger.Companion
                logger.error(cause)
            }
            .flowOn(epicDispatchers.io)
    }
}

private suspend fun fetchRememberMeCredentials(
    getState: () -> QuatatoState,
    serviceLocator: ServiceLocator?
): AuthorizationAction {
    val state = getState()
    val configurationIsValid = configurationIsValid(state)
    val isAdmin = selectConfigurationMode(state) == Mode.ADMIN
    // Only a valid configuration in admin mode may read stored credentials; any other mode fails
    // with no extra data.
    if (!configurationIsValid || !isAdmin) {
        return AuthorizationAction.FetchRememberMeCredentialsFailure(SystemCodeAuthentication.LOAD_REMEMBER_ME_FAILURE, null)
    }

    // Thinstance and site key together form both data source keys, so a missing value fails early.
    val thinstance = selectConfigurationThinstance(state) ?: return AuthorizationAction.FetchRememberMeCredentialsFailure(
        SystemCodeAuthentication.LOAD_REMEMBER_ME_FAILURE, null
    )

    val siteKey = selectConfigurationSiteKey(state)
        ?: return AuthorizationAction.FetchRememberMeCredentialsFailure(SystemCodeAuthentication.LOAD_REMEMBER_ME_FAILURE, null)

    @Suppress("UNCHECKED_CAST")
    val credentialsDataSource = serviceLocator?.locate(
        ServiceLocatorKeyDesignTime.DESIGNTIME_CREDENTIALS
    ) as? WritableDataSource<ClientCredentials, ClientCredentialsDataSourceKey> ?: run {
        // The run block logs the missing service and yields null, so the following elvis returns
        // the failure action.
        val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        null
    } ?: return AuthorizationAction.FetchRememberMeCredentialsFailure(SystemCodeAuthentication.LOAD_REMEMBER_ME_FAILURE, null)

    // Client credentials are retrieved first, then the remember-me flag; missing credentials are not an error.
    val credentialsDataSourceKey = ClientCredentialsDataSourceKey(siteKey, thinstance)
    val clientCredentialsResult = credentialsDataSource.retrieve(credentialsDataSourceKey)
    // A failed read counts as no saved credentials rather than as an error.
    val clientCredentials = when (clientCredentialsResult) {
        is MXOResult.Failure -> null
        is MXOResult.Success -> clientCredentialsResult.value
    }

    @Suppress("UNCHECKED_CAST")
    val rememberMeDataSource = serviceLocator?.locate(
        ServiceLocatorKeyDesignTime.DESIGNTIME_REMEMBER_ME
    ) as? WritableDataSource<Boolean, RememberMeDataSourceKey> ?: run {
        val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion
        logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
        null
    } ?: return AuthorizationAction.FetchRememberMeCredentialsFailure(SystemCodeAuthentication.LOAD_REMEMBER_ME_FAILURE, null)

    val rememberMeDataSourceKey = RememberMeDataSourceKey(siteKey, thinstance)
    val rememberResult = rememberMeDataSource.retrieve(rememberMeDataSourceKey)
    // A failed read counts as not remembered, and so does any successful value that is not true.
    val isRemembered = when (rememberResult) {
        is MXOResult.Failure -> false
        is MXOResult.Success -> rememberResult.value == true
    }
    // Saved credentials are withheld unless the flag is set: with credentials stored but the flag
    // false, the result is Success(false, null).
    val credentials = clientCredentials.takeIf { isRemembered }

    // This is a success even when neither store held anything.
    return AuthorizationAction.FetchRememberMeCredentialsSuccess(isRemembered, credentials)
}
