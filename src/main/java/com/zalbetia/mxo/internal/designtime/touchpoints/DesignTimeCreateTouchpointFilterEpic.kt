/*
 * Turns each successful workspace fetch into a touchpoint-creation action, but only when the
 * current state has a valid configuration, an Android-scheme touchpoint campaign and a non-empty
 * touchpoint host, and the fetched workspace has an id. State is read fresh for each action, and
 * actions that fail the check become null and are dropped by mapNotNull. An error is logged
 * through the located logger, or the default Logger if none is found, and stops the flow. The work
 * runs on the IO dispatcher.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.configurationTouchpointHost
import com.zalbetia.mxo.internal.configuration.configurationTouchpointWithAndroidScheme
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.workspace.WorkspaceAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Epic that filters [WorkspaceAction.FetchWorkspaceSuccess] and if all required contextual data and
 * configuration are present, dispatch a [TouchpointsAction.CreateTouchpoint] action to create a
 * touchpoint. Errors in the flow are logged.
 */
internal fun designTimeCreateTouchpointFilterEpic(
    epicDispatchers: CoroutineDispatchers
) =
    Epic<QuatatoState> { serviceLocator, actions, getState ->
        actions.filterIsInstance<WorkspaceAction.FetchWorkspaceSuccess>()
            .mapNotNull { action ->
                val state = getState()
                val campaignId = action.workspace.id

                val isConfigurationValid = configurationIsValid(state)
                val configurationTouchpointHost = configurationTouchpointHost(state)
                val configurationTouchpointCampaign =
                    configurationTouchpointWithAndroidScheme(state)

                // All four checks must pass. For example, a valid configuration with an empty host
                // string gives null, so nothing is emitted.
                if (isConfigurationValid && configurationTouchpointCampaign != null && configurationTouchpointHost.isNotEmpty() && campaignId != null) {
                    // This action carries no payload, so the checked values are not passed along
                    // with it.
                    TouchpointsAction.CreateTouchpoint
                } else {
                    null
                }
            }.catch { error ->
                (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .error(error)
            }.flowOn(epicDispatchers.io)
    }
