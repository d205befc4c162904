/*
 * Holds one pricing block from JSON, used for both AC and DC in ContractParametersDto: per-kWh
 * prices in cents, maximum blocking fees and free parking minutes; only the blocking-fee limit may
 * be null.
 */
package com.bravara.lib.data.tariffs.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PricingDto(
    @SerializedName("enbwKwhPriceInCents") val enbwKwhPriceInCents: Double,
    @SerializedName("minKwhPriceInCents") val minKwhPriceInCents: Double,
    @SerializedName("maxKwhPriceInCents") val maxKwhPriceInCents: Double,
    @SerializedName("maxBlockingFeePerMinuteInCents") val maxBlockingFeePerMinuteInCents: Double,
    @SerializedName("maxBlockingFeeLimitInCents") val maxBlockingFeeLimitInCents: Double?,
    @SerializedName("maxFreeParkingInMinutes") val maxFreeParkingInMinutes: Int
)
