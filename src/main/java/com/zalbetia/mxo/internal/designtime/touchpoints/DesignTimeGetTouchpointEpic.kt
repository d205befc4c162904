/*
 * Turns each GetTouchpoint action into a success or failure action by reading the workspace id and
 * configuration from the current state, building a mobile-channel datasource key and retrieving
 * the touchpoint from the design-time datasource found through the service locator. A missing
 * datasource, missing workspace id, invalid configuration, null scheme or empty host each yields
 * GetTouchpointFailure with the touchpoint creation error code. Any exception thrown upstream is
 * logged and turned into a failure action, and the work runs on the IO dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.configurationTouchpointHost
import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Epic event sequence to handle retrieving a Design Time touchpoint.
 *
 * @param epicDispatchers `CoroutineDispatchers` used to control where async epic operations are executed.
 */
internal fun designTimeGetTouchpointEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->
    actions.filterIsInstance<TouchpointsAction.GetTouchpoint>()
        .map {
            // Missing data source is logged before failing
            val datasource = serviceLocator?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_TOUCHPOINTS) as? WritableDataSource<Touchpoint?, TouchpointDatasourceKey>
                ?: (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                    .let { null }
                ?: return@map TouchpointsAction.GetTouchpointFailure(SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT)

            // State is read once per action, so every check below sees the same snapshot.
            val state = getState()

            // Use simple validation for earlier exit from epic
            val workspaceId = selectWorkspaceId(state)
                ?: return@map TouchpointsAction.GetTouchpointFailure(SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT)
            val tenantName = configurationTouchpointHost(state)
            val androidScheme = configurationTouchpointWithAndroidScheme(state)
            val isConfigurationValid = configurationIsValid(state)
            // All three conditions must pass; for example, an empty host fails even when the
            // configuration is valid and a scheme is set.
            if (!isConfigurationValid || androidScheme == null || tenantName.isEmpty()) {
                return@map TouchpointsAction.GetTouchpointFailure(SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT)
            }

            // The channel is always MOBILE, and the last positional argument is passed as null.
            val keyTouchpoint = TouchpointDatasourceKey(
                name = Name(tenantName),
                channel = TouchpointChannel.MOBILE,
                uri = androidScheme,
                workspaceId = workspaceId,
                null
            )

            when (val result = datasource.retrieve(keyTouchpoint)) {
                is MXOResult.Failure -> {
                    // The failure value is cast to MXOException so its systemCode can be reported,
                    // with a fallback to the creation error code when the value or its code is
                    // null. A value of another type throws in the cast and is handled by the catch
                    // below.
                    TouchpointsAction.GetTouchpointFailure(
                        (result.value as MXOException?)?.systemCode ?: SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT,
                        result.value
                    )
                }

                is MXOResult.Success -> {
                    // Only the touchpoint id is passed on, or null when the retrieved value is
                    // null.
                    TouchpointsAction.GetTouchpointSuccess((result.value as Touchpoint?)?.id)
                }
            }
        }
        .catch { e ->
            val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            logger.error(e)
            // After catch emits, the flow completes, so later GetTouchpoint actions are no longer
            // handled.
            emit(TouchpointsAction.GetTouchpointFailure(SystemCodeConfiguration.ERROR_CREATING_TOUCHPOINT, e))
        }
        .flowOn(epicDispatchers.io)
}
