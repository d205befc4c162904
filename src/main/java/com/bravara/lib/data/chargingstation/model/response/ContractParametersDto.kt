/*
 * Carries the pricing terms of a contract as optional values, each defaulting to null when its
 * JSON key is absent, and is Serializable so it can be passed whole through Java serialization.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Charging parameters are keyed by string; a missing map stays null rather than becoming empty.
 */
@Keep
class ContractParametersDto(
        @SerializedName("basePricePerMonthInCent") val basePricePerMonthInCent: Double? = null,
        @SerializedName("reducedBasePricePerMonthInCent") val reducedBasePricePerMonthInCent: Double? = null,
        @SerializedName("reducedBasePriceDurationInMonth") val reducedBasePriceDurationInMonth: Double? = null,
        @SerializedName("chargingContractParameter") val chargingContractParameter: Map<String, ChargingContractParameterDto>? = null) : Serializable
