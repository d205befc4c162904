/*
 * Carries AC and DC charging tariff values in cents and minutes: the price per kWh, free parking
 * time, the blocking fee per minute and its cap per charging.
 */
package com.bravara.lib.data.datasource.products.model

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a value that is not supplied stays null.
 */
@Keep
data class ChargingContractParameterEntity(

    val acPricePerKwhInCent: Double? = null,
    val dcPricePerKwhInCent: Double? = null,
    val acFreeParkingInMinutes: Double? = null,
    val acBlockingFeePerMinuteInCent: Double? = null,
    val acMaxBlockingFeePerChargingInCent: Double? = null,
    val dcFreeParkingInMinutes: Double? = null,
    val dcBlockingFeePerMinuteInCent: Double? = null,
    val dcMaxBlockingFeePerChargingInCent: Double? = null
)
