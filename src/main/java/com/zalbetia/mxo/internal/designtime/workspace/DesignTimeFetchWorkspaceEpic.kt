/*
 * Builds an epic that answers each login success by fetching the workspace for the configured site
 * key and mapping the result to a workspace action. For each matching action it reads the current
 * state, looks up the design-time workspace data source through the service locator, and emits
 * either FetchWorkspaceSuccess or a fetch failure. The work runs on the io dispatcher. A thrown
 * exception is logged and emitted as a failure, and the flow then completes.
 */
package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.selectConfigurationSiteKey
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun designTimeFetchWorkspaceEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
    Epic { serviceLocator, actions, state ->
        actions
            .filter {
                // Only these two login-success actions start a fetch; every other action is
                // dropped.
                it is AuthorizationAction.PerformLoginSuccess || it is AuthorizationAction.AutoLoginSuccess
            }
            .map {
                // State is read when each action arrives, so the fetch uses the configuration as
                // it stands at that login.
                val currentState = state()

                val isInvalidConfig = !configurationIsValid.invoke(currentState)
                val siteKey = selectConfigurationSiteKey.invoke(currentState)
                val dataSource =
                    serviceLocator?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_WORKSPACES) as? ReadableDataSource<Workspace, WorkspaceKey>
                // Report the missing workspace data source before failing the fetch
                if (dataSource == null) {
                    // If no logger is registered, the shared Logger object is used instead, so the
                    // lookup error is still reported.
                    val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                    (logger ?: Logger).log(
                        SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                        null,
                        ReadableDataSource::class.simpleName,
                    )
                }

                // Any one of these four conditions produces ERROR_FETCHING_WORKSPACE with no
                // cause. For example, a site key whose value is empty skips retrieval entirely.
                if (isInvalidConfig || siteKey == null || siteKey.value.isEmpty() || dataSource == null) {
                    fetchWorkspaceFailure(SystemCodeConfiguration.ERROR_FETCHING_WORKSPACE, null)
                } else {
                    // A Success whose value is null is treated as a failure with no cause. A
                    // Failure passes its value on as the cause.
                    when (val result = dataSource.retrieve(WorkspaceKey(siteKey))) {
                        is MXOResult.Success ->
                            result.value?.let { WorkspaceAction.FetchWorkspaceSuccess(it) }
                                ?: fetchWorkspaceFailure(SystemCodeConfiguration.ERROR_FETCHING_WORKSPACE, null)
                        is MXOResult.Failure ->
                            fetchWorkspaceFailure(
                                SystemCodeConfiguration.ERROR_FETCHING_WORKSPACE,
                                result.value,
                            )
                    }
                }
            }
            .catch {
                val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                (logger ?: Logger).error(it)
                // The caught exception becomes the cause of the emitted failure.
                val fetchFailure = fetchWorkspaceFailure(SystemCodeConfiguration.ERROR_FETCHING_WORKSPACE, it)
                emit(fetchFailure)
            }
            .flowOn(epicDispatchers.io)
    }
