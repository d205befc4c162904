/*
 * Holds a price in cents, as a Double, and a flag for whether a card is included.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderFlowTariffZendaVoInfoDto(
    @SerializedName("priceInCents")
    val priceInCents: Double,
    @SerializedName("freeCardIncluded")
    val freeCardIncluded: Boolean,
)
