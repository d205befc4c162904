/*
 * Decides whether an interaction is sent now or marked for later. It answers DelayData, without
 * calling the wrapped exchange, when the configuration is invalid, there is no internet
 * connection, or the data's site key is EMPTY or has an empty value. Otherwise it forwards the
 * data.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.DelayData
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData.FailureData
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange

internal class InteractionExchangeDelayer(
  private val interactionExchange: InteractionExchange,
  private val networkConnection: NetworkConnection,
  private val store: Store<QuatatoState>,
  private val logger: Logger
) : InteractionExchange {

  override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData =
    try {
      val state = store.state

      val sitekey = data.sitekey

      // The checks short-circuit in order, so hasInternet is not called when the configuration is
      // already invalid.
      if (!configurationIsValid(state) ||
        !networkConnection.hasInternet() ||
        sitekey == SiteKey.EMPTY ||
        sitekey.value.isEmpty()
      ) {
        logger.log(SystemCodeInteractionExchange.DELAYED, null, data.interaction)

        DelayData
      } else {
        interactionExchange.exchange(data)
      }
    } catch (throwable: Throwable) {
      // Any throwable is logged and returned as FailureData holding the raw throwable.
      logger.error(throwable)

      FailureData(throwable)
    }
}
