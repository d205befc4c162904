/*
 * Describes a contract's monthly base price, an optional reduced price with its duration in
 * months, and charging parameters keyed by string.
 */
package com.bravara.lib.data.datasource.products.model

import androidx.annotation.Keep

/**
 * The map is the only field without a default, so every construction must supply it.
 */
@Keep
data class ContractParametersEntity(
        val basePricePerMonthInCent: Double? = null,
        val reducedBasePricePerMonthInCent: Double? = null,
        val reducedBasePriceDurationInMonth: Double? = null,
        val chargingContractParameter: Map<String, ChargingContractParameterEntity>
)
