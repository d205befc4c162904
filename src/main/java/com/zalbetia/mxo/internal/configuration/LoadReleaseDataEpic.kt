/*
 * Defines an epic that fetches the workspace's releases from the design-time release data source
 * and turns the outcome into a success or failure release action. Each trigger reads the current
 * state and checks the preconditions before locating and querying the data source. Because
 * mapLatest is used, a newer trigger cancels a fetch that is still running. Skipped triggers yield
 * null and are filtered out. An exception is logged and emitted as a failure action, and the
 * upstream work runs on the IO dispatcher.
 */
package com.zalbetia.mxo.internal.configuration

import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.authorization.authorizationIsAuthenticated
import com.zalbetia.mxo.internal.designtime.touchpoints.TouchpointsAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

fun designTimeLoadReleaseDataEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->

    // Release data is reloaded whenever the SDK mode changes or a touchpoint is created.
    actions
        .filter { it is SdkModeAction.SdkModeChange || it is TouchpointsAction.CreateTouchpointSuccess }
        .mapLatest {
            val state = getState()
            val internet = selectNetworkHasInternet.invoke(state)
            val workspaceId = selectWorkspaceId.invoke(state)
            if (!internet || !authorizationIsAuthenticated.invoke(state) || !sdkModeIsInPreview.invoke(state)) {
                // Release data is only loaded when online, authenticated and in preview mode
                return@mapLatest null
            }

            val dataSource = serviceLocator.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_RELEASE_DATA_SOURCE)
                // If nothing is registered under this key, or the object is of another class, the
                // safe cast yields null and the trigger is skipped without any action.
                as? WritableDataSource<ReleaseData, ReleaseDataSourceKey> ?: return@mapLatest null
            val result = dataSource.retrieveAll(ReleaseDataSourceKey(workspaceId, true))
            if (result is MXOResult.Success) {
                // Archived releases are left out
                ReleaseAction.ReleasesLoadSuccess(
                    result.value?.filter { release -> release.releaseType != ReleaseType.ARCHIVED } ?: emptyList()
                )
            } else {
                // A non-success result is reported as a load failure.
                releasesLoadFailure(SystemCodeConfiguration.ERROR_FETCH_ALL_RELEASES, (result as MXOResult.Failure).value)
            }
        }
        .filterNotNull<Any>()
        .catch {
            // When no logger is registered, the Logger object itself is used.
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.error(it)
            // The failure action is emitted in place of the exception, and the flow then completes
            // because catch ends the upstream.
            emit(releasesLoadFailure(SystemCodeConfiguration.ERROR_FETCH_ALL_RELEASES, it))
        }
        .flowOn(epicDispatchers.io)
}
