/*
 * Gson-mapped charging prices, split into AC and DC groups. Each group has a price per kWh, free
 * parking minutes, a blocking fee per minute and a cap on that fee per charging, with all amounts
 * in cents.
 */
package com.bravara.lib.data.datasource.products.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null.
 */
@Keep
data class ChargingContractParameterDto(
    @SerializedName("acPricePerKwhInCent") val acPricePerKwhInCent: Double? = null,
    @SerializedName("dcPricePerKwhInCent") val dcPricePerKwhInCent: Double? = null,
    @SerializedName("acFreeParkingInMinutes") val acFreeParkingInMinutes: Double? = null,
    @SerializedName("acBlockingFeePerMinuteInCent") val acBlockingFeePerMinuteInCent: Double? = null,
    @SerializedName("acMaxBlockingFeePerChargingInCent") val acMaxBlockingFeePerChargingInCent: Double? = null,
    @SerializedName("dcFreeParkingInMinutes") val dcFreeParkingInMinutes: Double? = null,
    @SerializedName("dcBlockingFeePerMinuteInCent") val dcBlockingFeePerMinuteInCent: Double? = null,
    @SerializedName("dcMaxBlockingFeePerChargingInCent") val dcMaxBlockingFeePerChargingInCent: Double? = null
)
