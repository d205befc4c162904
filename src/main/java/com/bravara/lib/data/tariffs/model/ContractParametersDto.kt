/*
 * Groups contract figures parsed from JSON: fees and prices in cents as Double, separate AC and DC
 * pricing blocks, and a charge-card flag.
 */
package com.bravara.lib.data.tariffs.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ContractParametersDto(
    @SerializedName("baseFeeInCents") val baseFeeInCents: Double,
    @SerializedName("zendaVoPriceInCents") val zendaVoPriceInCents: Double,
    @SerializedName("acPricing") val acPricing: PricingDto,
    @SerializedName("dcPricing") val dcPricing: PricingDto,
    @SerializedName("chargeCardIncluded") val chargeCardIncluded: Boolean
)
