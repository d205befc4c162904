/*
 * Watches the action stream for four kinds of action: SDK mode changes, on-screen interaction
 * updates, opening the preview panel and interaction name changes. For each one it reads the
 * current state and turns the action into a request to fetch all interaction configurations for
 * the configured workspace and touchpoint, or drops it. Any error is logged through the located
 * logger, or through Logger itself when none is found, and the flow then ends. The work runs on
 * the default dispatcher.
 */
package com.zalbetia.mxo.internal.designtime

import com.zalbetia.mxo.internal.configuration.SdkModeAction
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.configuration.sdkModeIsDesignTimeOn
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewUiAction
import com.zalbetia.mxo.internal.designtime.touchpoints.configurationTouchpoint
import com.zalbetia.mxo.internal.designtime.workspace.Workspace
import com.zalbetia.mxo.internal.designtime.workspace.configuredWorkspaceId
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.selectNetworkHasInternet
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Filters the actions that may require loading the interaction configurations, then
 * loads the configurations if the [designTimeCanLoadInteractionContext] predicate is
 * satisfied and the network is available.
 */
fun designTimeLoadInteractionConfigurationFilterEpic(
    epicDispatchers: CoroutineDispatchers,
): Epic<QuatatoState> = Epic { serviceLocator, actions, getState ->
    actions
        .filter { action ->
                action is SdkModeAction.SdkModeChange ||
                action is InteractionConfigurationAction.UpdateOnScreenInteractions ||
                action is PreviewUiAction.OpenPreviewPanel ||
                action is InteractionConfigurationAction.InteractionNameChanged
        }
        .mapNotNull { action ->
            val state = getState()
            // State is read again for each action, so every check below sees the latest mode and
            // network status.
            val inDesignTime = sdkModeIsDesignTimeOn(state)
            val hasInternet = selectNetworkHasInternet(state)
            // An on-screen update only counts once it has finished and design time is on, so an
            // action with updatingOnScreenInteractions true yields null.
            val deliveryWithDesignMode =
                action is InteractionConfigurationAction.UpdateOnScreenInteractions && !action.updatingOnScreenInteractions && inDesignTime
            // Opening the preview panel counts whatever the SDK mode is.
            val preview = action is PreviewUiAction.OpenPreviewPanel
            // A mode change counts only while design time is on, so switching it off fetches
            // nothing.
            val designMode = action is SdkModeAction.SdkModeChange && inDesignTime
            val interactionNameChange =
                action is InteractionConfigurationAction.InteractionNameChanged
            // This gate applies to all four cases: no internet means no fetch.
            val shouldFetch =
                DesignTimeSelectors.designTimeCanLoadInteractionContext(state) && hasInternet
            if (shouldFetch && (
                deliveryWithDesignMode || preview || designMode || interactionNameChange
            )
            ) {
                // Both ids come from the same state snapshot that was checked above.
                val touchpointId = configurationTouchpoint(state)
                val workspaceId = configuredWorkspaceId(state)
                InteractionConfigurationAction.FetchAllInteractionConfigurations(
                    Workspace.id(workspaceId),
                    Touchpoint.id(touchpointId)
                )
            } else {
                // Returning null drops the action in mapNotNull, so nothing is emitted.
                null
            }
        }
        .catch { cause ->
            (serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger).error(cause)
        }
        .flowOn(epicDispatchers.default)
}
