/*
 * Holds one charging session as Gson reads it from a JSON response, with each key mapped through
 * @SerializedName. Every field is nullable, so a key missing from the payload leaves its property
 * null. The field names carry the units: seconds, kWh, kW, percent and euros.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingSessionDto(
    @SerializedName("chargePointType")
    val chargePointType: String?,

    @SerializedName("durationInSeconds")
    val durationInSeconds: Long?,

    @SerializedName("energyInKwh")
    val energyInKwh: Double?,

    @SerializedName("batteryStateOfChargeInPercent")
    val batteryStateOfChargeInPercent: Int?,

    @SerializedName("lastChargingPowerInKw")
    val lastChargingPowerInKw: Double?,

    @SerializedName("evseId")
    val evseId: String?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("transactionId")
    val transactionId: String?,

    @SerializedName("location")
    val location: GeoPointDto?,

    @SerializedName("operator")
    val operator: String?,

    @SerializedName("durationUntilBlockingFeeStartInSeconds")
    val durationUntilBlockingFeeStartInSeconds: Long?,

    @SerializedName("totalCostInEur")
    val totalCostInEur: Double?,

    @SerializedName("pricingInfo")
    val pricingInfo: PricingInfoDto?,
) : Serializable
