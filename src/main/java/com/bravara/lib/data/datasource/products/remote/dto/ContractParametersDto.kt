/*
 * Gson-mapped monthly contract terms: a base price, an optional reduced base price and the number
 * of months it lasts, plus charging parameter groups keyed by string.
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContractParametersDto(
    @SerializedName("basePricePerMonthInCent") val basePricePerMonthInCent: Double? = null,
    @SerializedName("reducedBasePricePerMonthInCent") val reducedBasePricePerMonthInCent: Double? = null,
    @SerializedName("reducedBasePriceDurationInMonth") val reducedBasePriceDurationInMonth: Double? = null,
    @SerializedName("chargingContractParameter") val chargingContractParameter: Map<String, ChargingContractParameterDto>
)
