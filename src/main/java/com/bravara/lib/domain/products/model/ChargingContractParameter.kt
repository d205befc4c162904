/*
 * Holds optional AC and DC charging prices and parking fees, with equality flags and a lookup of
 * the lower price.
 */
package com.bravara.lib.domain.products.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ChargingContractParameter(
        val acPricePerKwhInCent: Double? = null,
        val dcPricePerKwhInCent: Double? = null,
        val acFreeParkingInMinutes: Double? = null,
        val acBlockingFeePerMinuteInCent: Double? = null,
        val acMaxBlockingFeePerChargingInCent: Double? = null,
        val dcFreeParkingInMinutes: Double? = null,
        val dcBlockingFeePerMinuteInCent: Double? = null,
        val dcMaxBlockingFeePerChargingInCent: Double? = null
) : Serializable {
    /**
     * Computed once at construction, so it is also true when both prices are null.
     */
    val acPricePerKwhEqualsDc = acPricePerKwhInCent == dcPricePerKwhInCent
    val acFreeParkingEqualsDc = acFreeParkingInMinutes == dcFreeParkingInMinutes

    /**
     * Falls back to whichever price is set; e.g. AC 39.0 and DC 59.0 give 39.0, and both null give
     * null.
     */
    fun getMinPricePerKwhInCent(): Double? = when {
        acPricePerKwhInCent == null -> dcPricePerKwhInCent
        dcPricePerKwhInCent == null -> acPricePerKwhInCent
        else -> kotlin.math.min(acPricePerKwhInCent, dcPricePerKwhInCent)
    }
}
