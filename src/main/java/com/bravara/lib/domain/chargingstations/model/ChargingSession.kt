package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep
import app.chargingstations.model.CurrentType
import app.chargingstations.model.GeoLocation
import app.chargingstations.model.PricingInfo

@Keep
data class ChargingSession(
    /**
     * type of the charging point
     */
    val chargePointType: CurrentType?,
    /**
     * duration of the charging session in seconds
     */
    val durationInSeconds: Long?,
    /**
     * amount of transferred energy in kWh
     */
    val energyInKwh: Double?,
    /**
     * state of charge of a battery in percent
     */
    val batteryStateOfChargeInPercent: Int?,
    /**
     * last charging power of a transaction in kW
     */
    val lastChargingPowerInKw: Double?,
    /**
     * identification of the EVSE the charge runs on
     */
    val evseId: String?,
    /**
     * address of the evse
     */
    val address: String?,
    /**
     * id of the charging transaction
     */
    val transactionId: String?,
    /**
     * geo-coordinates of the charging location
     */
    val location: GeoLocation?,
    /**
     * operator of the charging session
     */
    val operator: String?,
    /**
     *  duration in seconds until blocking fee starts
     */
    val durationUntilBlockingFeeStartInSeconds: Long?,
    /**
     * total fees for the charging session in EUR
     */
    val totalCostInEur: Double?,
    /**
     * Pricing info of the charging session
     */
    val pricingInfo: PricingInfo?
)
