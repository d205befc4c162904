/*
 * Carries per-kWh prices, blocking-fee caps and free parking minutes as Gson reads them from JSON;
 * every money value is in cents, held as Double.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PricingDto(
    @SerializedName("enbwKwhPriceInCents")
    val enbwKwhPriceInCents: Double,
    @SerializedName("minKwhPriceInCents")
    val minKwhPriceInCents: Double,
    @SerializedName("maxKwhPriceInCents")
    val maxKwhPriceInCents: Double,
    @SerializedName("maxBlockingFeePerMinuteInCents")
    val maxBlockingFeePerMinuteInCents: Double,
    @SerializedName("maxBlockingFeeLimitInCents")
    val maxBlockingFeeLimitInCents: Double?,
    @SerializedName("maxFreeParkingInMinutes")
    val maxFreeParkingInMinutes: Int,
)
