package app.zennera

import app.charging.ChargerStatus
import app.charging.Plug
import app.chargingstations.model.ChargingPointProperties

/**
 * One row of the charging point overview: the point's EVSE id as its number, the formatted
 * highest plug power (null without plugs), its parking properties, plugs and availability text.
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
