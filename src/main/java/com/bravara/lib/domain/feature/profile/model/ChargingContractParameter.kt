package com.bravara.lib.domain.feature.profile.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Represents the tariff details for AC and DC separately.
 */
@Keep
class ChargingContractParameter(
    // cents per KWh
    val acPricePerKwhInCent: Double? = null,
    // cents per KWh
    val dcPricePerKwhInCent: Double? = null,
    // time in minute
    val acFreeParkingInMinutes: Double? = null,
    // cents per minute
    val acBlockingFeePerMinuteInCent: Double? = null,
    // cents per charge
    val acMaxBlockingFeePerChargingInCent: Double? = null,
    // time in minute
    val dcFreeParkingInMinutes: Double? = null,
    // cents per minute
    val dcBlockingFeePerMinuteInCent: Double? = null,
    // cents per charge
    val dcMaxBlockingFeePerChargingInCent: Double? = null,
) : Serializable {

    /**
     * Two null prices also count as equal. The value is fixed at construction.
     */
    val acPricePerKwhEqualsDc = acPricePerKwhInCent == dcPricePerKwhInCent
    /**
     * Same rule: both null counts as equal.
     */
    val acFreeParkingEqualsDc = acFreeParkingInMinutes == dcFreeParkingInMinutes

    /**
     * Returns null only when both prices are null. For example, AC 39.0 and DC 59.0 gives 39.0.
     */
    fun getMinPricePerKwhInCent() = when {
        acPricePerKwhInCent == null -> dcPricePerKwhInCent
        dcPricePerKwhInCent == null -> acPricePerKwhInCent
        else -> minOf(acPricePerKwhInCent, dcPricePerKwhInCent)
    }
}
