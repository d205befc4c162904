/*
 * Holds per-kWh prices in cents with lower and upper bounds, caps on blocking fees per minute and
 * in total (the total cap may be null), and the most free parking minutes.
 */
package com.bravara.lib.data.tariffs.local.model

import androidx.annotation.Keep

@Keep
data class PricingEntity(
    val enbwKwhPriceInCents: Double,
    val minKwhPriceInCents: Double,
    val maxKwhPriceInCents: Double,
    val maxBlockingFeePerMinuteInCents: Double,
    val maxBlockingFeeLimitInCents: Double?,
    val maxFreeParkingInMinutes: Int
)
