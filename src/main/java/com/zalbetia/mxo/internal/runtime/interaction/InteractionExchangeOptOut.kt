/*
 * Guards an exchange with the stored opt-out state. When opted out, it logs OPT_OUT_REJECTION with
 * the interaction and returns OptOutData without calling the wrapped exchange. Otherwise it
 * forwards the exchange.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.optout.optOutIsTrue
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange

internal class InteractionExchangeOptOut(
        private val interactionExchange: InteractionExchange,
        private val store: Store<QuatatoState>,
        private val logger: Logger
) : InteractionExchange {
    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        return try {
            // State is read on every call, so an opt-out change applies from the next exchange.
            if (optOutIsTrue(store.state)) {
                logger.log(SystemCodeInteractionExchange.OPT_OUT_REJECTION, null, data.interaction)
                BrandInteractionData.OptOutData
            } else {
                interactionExchange.exchange(data)
            }
        } catch (t: Throwable) {
            logger.error(t)
            BrandInteractionData.FailureData(t)
        }
    }
}
