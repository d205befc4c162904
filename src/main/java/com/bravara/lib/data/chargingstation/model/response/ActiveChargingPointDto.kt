package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import ce.r_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * dto of the active charging point response.
 *
 * @property currentPowerInKW represents optional, current power output (measured)
 * @property transactionId represents currently running transaction ID
 * @property evseId represents the EvseId
 * @property latitude represents the latitude of the operator, in degrees
 * @property longitude represents the longitude of the operator, in degrees
 * @property batteryStateOfChargeInPercent represents the charging status data of car
 * @property shortAddress represents the address data
 * @property durationInSeconds represents the charging transaction duration that occurred until now or until [stoppedAt]
 * @property energyInkWh represents the energy consumption so far
 * @property operator represents the operator name
 * @property tariffGroup represents the tariff of charging point
 * @property costsInEurMax represents the maximum amount payable for this charging transaction (complete duration)
 * @property costsInEurExactlyOrMin represents charging price (in EUR)
 * @property totalCostInEur represents total price (energy and potentially blocking fee) which the user will pay (in EUR)
 * @property estimatedCosts represents if the displayed charging contract consists of estimates
 * @property chargePlugTypeGroup represents connector type
 * @property contractParameter represents the corresponding contract parameter
 * @property parkingFeeDescription represents the parking fee description
 * @property priceGroupOfChargingPoint represents the price group identifying the charging transaction at start time
 * @property chargePointSpecificParameters represents contract parameters that are related to free parking
 *  for the charging point in minutes and calculation of the blocking fee
 * @property timeToStartBlockingFee represents time to when the blocking will start, in seconds
 * @property startedAt represents the time of the charging starting time, in milliseconds since 1970-01-01
 * @property stoppedAt represents time by when the charging transaction was stopped by the operator,
 *  in milliseconds since 1970-01-01
 */
@Keep
data class ActiveChargingPointDto(
    val batteryStateOfChargeInPercent: Int? = null,
    val chargePlugTypeGroup: r_2? = null,
    @SerializedName("costsInEurExactlyOrMin")
    val costsInEurExactlyOrMin: Double? = null,
    val costsInEurMax: Double? = null,
    val durationInSeconds: Long? = null,
    @SerializedName("energyInKwh")
    val energyInkWh: Double? = null,
    val estimatedCosts: Boolean = false,
    val evseId: String? = null,
    @SerializedName("lastChargingPowerInKw")
    val currentPowerInKW: Double? = null,
    @SerializedName("lat")
    val latitude: Double? = 0.0,
    @SerializedName("lon")
    val longitude: Double? = 0.0,
    val operator: String? = null,
    val shortAddress: String? = null,
    /**
     * time of charging starting up, in milliseconds since 1970-01-01
     */
    val startedAt: Long? = null,
    /**
     * time by when the charging transaction was stopped by operator, in milliseconds since 1970-01-01
     */
    val stoppedAt: Long? = null,
    val tariffGroup: TariffGroupDto? = null,
    val transactionId: String? = null,
    @SerializedName("contractParameters")
    val contractParameter: ContractParametersDto? = null,
    @SerializedName("parkingFeeDescriptions")
    val parkingFeeDescription: String? = null,
    @SerializedName("priceGroupAtChargingStart")
    val priceGroupOfChargingPoint: String? = null,
    /**
     * part of contract parameters that are related to free parking
     * for the charging point in minutes and calculation of the blocking fee
     */
    @SerializedName("chargePointSpecificParameters")
    val chargePointSpecificParameters: ChargingContractParameterDto? = null,
    /**
     * time to when the charging blocking fee will start, in seconds
     */
    @SerializedName("durationUntilBlockingFeeStartInSeconds")
    val timeToStartBlockingFee: Long? = null,
    val totalCostInEur: Double? = null,
) : Serializable
