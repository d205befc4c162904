/*
 * Wraps another InteractionExchange so that automatic requests get DisabledData when the store's
 * current state has automatic interaction tracking disabled. Otherwise the call is delegated.
 * Errors from the check or the delegate are logged and returned as FailureData instead of
 * propagating.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.selectAutomaticInteractionTrackingIsDisabled
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * [InteractionExchange] that handles automatic interaction exchange based on
 * [selectAutomaticInteractionTrackingIsDisabled].
 */
internal class InteractionExchangeAutomaticEnabled(
    private val interactionExchange: InteractionExchange,
    private val store: Store<QuatatoState>,
    private val logger: Logger
) : InteractionExchange {

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData = runCatching {
        // Non-automatic requests are always forwarded, even while tracking is disabled.
        if (selectAutomaticInteractionTrackingIsDisabled(store.state) && data.isAutomatic) {
            BrandInteractionData.DisabledData
        } else {
            interactionExchange.exchange(data)
        }
    }.getOrElse { error ->
        logger.error(error)
        BrandInteractionData.FailureData(error)
    }
}
