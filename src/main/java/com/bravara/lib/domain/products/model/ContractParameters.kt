/*
 * Bundles the monthly base price, an optional reduced price with its duration, and charging
 * parameters keyed by string.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ContractParameters(
        val basePricePerMonthInCent: Double? = null,
        val reducedBasePricePerMonthInCent: Double? = null,
        val reducedBasePriceDurationInMonth: Double? = null,
        val chargingContractParameter: Map<String, ChargingContractParameter>
) : Serializable
