package app.zennera

import app.charging.ChargerStatus
import app.charging.Plug
import app.chargingstations.model.ChargingPointProperties

/**
 * One charge point of the overview list: its evse id as [number], the power prefix of its
 * strongest plug (null without plugs), its parking properties and plugs, and its status with the
 * text shown for it.
 */
data class ChargingPointOverviewItem(
    val id: Long,
    val number: String,
    val maxPowerPrefix: String?,
    val properties: ChargingPointProperties,
    val plugs: List<Plug>,
    val status: ChargerStatus,
    val statusText: String,
)
