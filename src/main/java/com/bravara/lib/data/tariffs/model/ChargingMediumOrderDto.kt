/*
 * Holds the ordering rules for a charging medium as read from JSON, with scaled prices as nested
 * entries.
 */
package com.bravara.lib.data.tariffs.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChargingMediumOrderDto(
    @SerializedName("minimumOrder") val minimumOrder: Int,
    @SerializedName("orderDivisor") val orderDivisor: Int,
    @SerializedName("scaledPriceList") val scaledPriceList: List<ScaledPriceDto>
)
