package com.bravara.lib.domain.feature.profile.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * The terms and prices of a tariff.
 */
@Keep
class ContractParameters(
    val basePricePerMonthInCent: Double? = null,
    val reducedBasePricePerMonthInCent: Double? = null,
    val reducedBasePriceDurationInMonth: Double? = null,
    val chargingContractParameter: Map<String, ChargingContractParameter>
) : Serializable
