package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Object that contains information about contract parameters of a charging station
 *
 * @property acPricePerKwhInCent represents the  charging price for AC
 * @property dcPricePerKwhInCent represents the  charging price for DC
 * @property acFreeParkingInMinutes represents the lead time in which you can charge for free in AC
 * @property acBlockingFeePerMinuteInCent represents the blocking fee per minute for AC
 * @property acMaxBlockingFeePerChargingInCent represents the maximum blocking fee per charging process for AC
 * @property dcFreeParkingInMinutes represents the lead time in which you can charge for free in DC
 * @property dcBlockingFeePerMinuteInCent represents the blocking fee per minute for DC
 * @property dcMaxBlockingFeePerChargingInCent represents the maximum blocking fee per charging process for DC
 */
@Keep
data class ChargingContractParameterDto(
    @SerializedName("acPricePerKwhInCent")
    val acPricePerKwhInCent: Double? = null,
    @SerializedName("dcPricePerKwhInCent")
    val dcPricePerKwhInCent: Double? = null,
    @SerializedName("acFreeParkingInMinutes")
    val acFreeParkingInMinutes: Double? = null,
    @SerializedName("acBlockingFeePerMinuteInCent")
    val acBlockingFeePerMinuteInCent: Double? = null,
    @SerializedName("acMaxBlockingFeePerChargingInCent")
    val acMaxBlockingFeePerChargingInCent: Double? = null,
    @SerializedName("dcFreeParkingInMinutes")
    val dcFreeParkingInMinutes: Double? = null,
    @SerializedName("dcBlockingFeePerMinuteInCent")
    val dcBlockingFeePerMinuteInCent: Double? = null,
    @SerializedName("dcMaxBlockingFeePerChargingInCent")
    val dcMaxBlockingFeePerChargingInCent: Double? = null,
) : Serializable
