/*
 * Domain snapshot of one charging session, combining progress figures, location, operator, cost
 * and pricing; every field is nullable, so callers must handle any missing value.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep
import charging.ChargePointType
import charging.ChargingLocation
import charging.PricingInfo

@Keep
data class ChargingSession(
    val chargePointType: ChargePointType?,
    val durationInSeconds: Long?,
    val energyInKwh: Double?,
    val batteryStateOfChargeInPercent: Int?,
    val lastChargingPowerInKw: Double?,
    val evseId: String?,
    val address: String?,
    val transactionId: String?,
    val location: ChargingLocation?,
    val operator: String?,
    val durationUntilBlockingFeeStartInSeconds: Long?,
    val totalCostInEur: Double?,
    val pricingInfo: PricingInfo?
)
