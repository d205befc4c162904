/*
 * Screens interactions against the interaction map held in the store. Non-automatic interactions
 * are always forwarded to the wrapped exchange, and automatic ones are forwarded only when the map
 * contains them.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.FailureData
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.NotInInteractionMapData
import com.zalbetia.mxo.internal.runtime.interactionmap.interactionMapInteractionInMap
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.toMxoException

internal class InteractionExchangeInteractionMapValidator(
  private val interactionExchange: InteractionExchange,
  private val store: Store<QuatatoState>,
  private val logger: Logger
) : InteractionExchange {

  override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData =
    try {
      // The map predicate is built from the current state before branching, even when it goes
      // unused.
      val interactionInMap = interactionMapInteractionInMap(store.state)

      if (!data.isAutomatic) {
        interactionExchange.exchange(data)
      } else if (interactionInMap(data.interaction)) {
        interactionExchange.exchange(data)
      } else {
        // Automatic interactions missing from the map never reach the wrapped exchange.
        NotInInteractionMapData
      }
    } catch (throwable: Throwable) {
      logger.error(throwable)

      // The throwable is converted with toMxoException before it is wrapped in FailureData.
      FailureData(throwable.toMxoException())
    }
}
