/*
 * Starts processing of saved offline interactions whenever a connectivity update or a placeholder
 * update success arrives, but only if the current state shows a valid configuration, available
 * internet and no design-time mode. The checks and the processing run on the io dispatcher set by
 * flowOn. Each handled action maps to EpicAction.NOOP, so the epic dispatches nothing further.
 * Errors are logged and not rethrown, so the flow keeps running.
 */
package com.quatato.android.infrastructure.features.interactions.offline

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors
import com.quatato.android.infrastructure.network.NetworkAction
import com.quatato.android.infrastructure.network.NetworkSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Epic responsible for initiating the offline interaction processing when the connectivity is
 * restored - will also be triggered when a new placeholder configuration is retrieved.
 */
internal fun processOfflineInteractionsEpic(epicDispatchers: CoroutineDispatchers) : Epic<QuatatoState> = { actions, getState ->
    actions.filter { it is NetworkAction.UpdateConnectivity || it is OfflineInteractionAction.PlaceholderUpdateSuccess }
        .onEach {
            try {
                // State is read again for each action, so every check sees the latest connectivity
                // and configuration.
                val state = getState()
                val validConfiguration = ConfigurationSelectors.isValidConfiguration().invoke(state)
                val hasInternet = NetworkSelectors.getSelectHasInternet().invoke(state)
                val inDesignTime = SdkModeSelectors.getSdkIsInDesignTime().invoke(state)

                if (validConfiguration && hasInternet && !inDesignTime) {
                    try {
                        // The safe call skips processing when no manager is set.
                        OneInternalProvider.offlineInteractionsManager?.processSavedInteractions()
                    }catch (e: Exception){
                        OneInternalProvider.logger.error(e)
                    }
                }
            } catch (e: Throwable){
                // Catching Throwable also covers selector failures, so the flow survives them.
                OneInternalProvider.logger.error(e)
            }
        }
        .flowOn(epicDispatchers.io)
        .map { EpicAction.NOOP }
}
