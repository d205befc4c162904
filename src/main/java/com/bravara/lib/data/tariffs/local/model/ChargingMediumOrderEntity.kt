/*
 * Groups a minimum order, an order divisor and a list of scaled prices.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class ChargingMediumOrderEntity(
    val minimumOrder: Int,
    val orderDivisor: Int,
    val scaledPriceList: List<ScaledPriceEntity>
)
