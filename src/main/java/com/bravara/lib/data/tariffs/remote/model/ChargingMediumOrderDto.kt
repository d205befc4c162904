/*
 * Gson model of remote ordering rules for a charging medium: a minimum order quantity, an order
 * divisor and a scaled price list.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChargingMediumOrderDto(
    @SerializedName("minimumOrder") val minimumOrder: Int,
    @SerializedName("orderDivisor") val orderDivisor: Int,
    @SerializedName("scaledPriceList") val scaledPriceList: List<ScaledPriceDto>,
)
