/*
 * Holds one past charging session as read by Gson from JSON and passed on as Serializable: its
 * authorization, station, operator and place, start and stop times, energy, costs and last
 * charging power.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable, so a missing JSON key arrives as null. Charging times and
 * plug-connection times are kept apart. totalCostsInEur is stored on its own and not summed here
 * from the blocking-fee and charging costs. The price per kWh is in cents, while the costs are in
 * euros.
 */
@Keep
data class ChargingEntryHistoryDto(
    @SerializedName("authIdentifier") val authIdentifier: ChargingProcessAuthIdentifierExtDto?,
    @SerializedName("evseId") val evseId: String?,
    @SerializedName("operator") val operator: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("location") val location: GeoPointDto?,
    @SerializedName("startedAt") val startedAt: Date?,
    @SerializedName("stoppedAt") val stoppedAt: Date?,
    @SerializedName("durationInSeconds") val durationInSeconds: Long?,
    @SerializedName("blockingFeeCostsInEur") val blockingFeeCostsInEur: Double?,
    @SerializedName("chargingCostsInEur") val chargingCostsInEur: Double?,
    @SerializedName("totalCostsInEur") val totalCostsInEur: Double?,
    @SerializedName("energyInKwh") val energyInKwh: Double?,
    @SerializedName("chargePlugType") val plugTypeGroup: String?,
    @SerializedName("chargePointType") val chargePointType: String?,
    @SerializedName("batteryStateOfChargeInPercent") val batteryStateOfChargeInPercent: Int?,
    @SerializedName("lastChargingPowerInKw") val lastChargingPowerInKw: Double?,
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("chargingPricePerKwhInCent") val chargingPricePerKwhInCent: Double?,
    @SerializedName("connectionStartedAt") val connectionStartedAt: Date?,
    @SerializedName("connectionStoppedAt") val connectionStoppedAt: Date?,
    @SerializedName("connectionDurationInSeconds") val connectionDurationInSeconds: Long?,
) : Serializable
