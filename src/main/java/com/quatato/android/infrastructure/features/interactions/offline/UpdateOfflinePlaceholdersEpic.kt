/*
 * Reacts to each configuration update action by asking the offline interactions DAO to refresh its
 * placeholders with the site key, thinstance and Android-scheme touchpoint read from the current
 * state. The outcome becomes a placeholder success or failure action, or NOOP when the state does
 * not allow an update. The mapping runs on the IO dispatcher, so the DAO call stays off the
 * collector's thread.
 */
package com.quatato.android.infrastructure.features.interactions.offline

import com.quatato.OneInternalProvider
import com.quatato.android.domain.monads.Either
import com.quatato.android.infrastructure.configuration.ConfigurationAction
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.features.interactions.InteractionSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun updateOfflinePlaceholdersEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { actions, state ->
    actions.filterIsInstance<ConfigurationAction.Update>().map {
        // The outer catch covers reading the state and running the selectors; such errors are only
        // logged and become NOOP, so the flow keeps going.
        try {
            val currentState = state()
            // A NOOP is emitted when the update is not allowed, so each Update action still yields
            // exactly one action downstream.
            if (currentState.canUpdateOfflinePlaceholders) {
                try {
                    // A null DAO, or a null result, falls through the elvis to a failure carrying
                    // a NullPointerException labelled "OfflineInteractionsDAO"; a Left becomes a
                    // failure with its value, and a Right becomes a success.
                    OneInternalProvider.getOfflineInteractionsDAO()?.updatePlaceholders(
                        currentState.siteKey,
                        currentState.thinstance,
                        currentState.touchpointWithAndroidScheme
                    )?.let { result ->
                        when (result) {
                            is Either.Left -> OfflineInteractionAction.PlaceholderUpdateFailure(result.left)
                            is Either.Right -> OfflineInteractionAction.PlaceholderUpdateSuccess
                        }
                    } ?: OfflineInteractionAction.PlaceholderUpdateFailure(NullPointerException("OfflineInteractionsDAO"))
                } catch (e: Throwable) {
                    // Errors thrown by the DAO call become a failure action, unlike errors in the
                    // outer block, which are only logged.
                    OfflineInteractionAction.PlaceholderUpdateFailure(e)
                }
            } else EpicAction.NOOP
        } catch (e: Throwable) {
            OneInternalProvider.getLogger().error(e)
            EpicAction.NOOP
        }
    }.flowOn(epicDispatchers.io)
}

/**
 * These private extensions only forward to the selectors, so the epic body can read them as state
 * properties.
 */
private val QuatatoState.canUpdateOfflinePlaceholders
    get() = InteractionSelectors.canUpdateOfflinePlaceholders(this)

private val QuatatoState.siteKey
    get() = ConfigurationSelectors.selectSiteKey(this)

private val QuatatoState.thinstance
    get() = ConfigurationSelectors.selectThinstance(this)

private val QuatatoState.touchpointWithAndroidScheme
    get() = ConfigurationSelectors.touchpointWithAndroidScheme(this)
