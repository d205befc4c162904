/*
 * Gson model of remote contract parameters: an optional base fee in cents, a required
 * zendaVoPriceInCents value, separate AC and DC pricing, and a charge-card-included flag.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only baseFeeInCents is nullable here.
 */
@Keep
data class ContractParametersDto(
    @SerializedName("baseFeeInCents") val baseFeeInCents: Double?,
    @SerializedName("zendaVoPriceInCents") val zendaVoPriceInCents: Double,
    @SerializedName("acPricing") val acPricing: PricingDto,
    @SerializedName("dcPricing") val dcPricing: PricingDto,
    @SerializedName("chargeCardIncluded") val chargeCardIncluded: Boolean
)
