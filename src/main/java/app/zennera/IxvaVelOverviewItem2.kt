/*
 * Holds one overview entry: identifiers, power, properties and plugs, plus availability status,
 * its text and a color pair whose two values default to null.
 */
package app.zennera

import app.charging.ChargerStatus
import app.chargingstations.model.ChargingPointPlug
import app.chargingstations.model.ChargingPointProperties

data class IxvaVelOverviewItem2(
    val id: Long,

    val evseId: String,
    val maxPower: String?,
    val properties: ChargingPointProperties,

    val plugs: List<ChargingPointPlug>?,

    val availability: ChargerStatus,

    val availabilityText: String,
    val availabilityColors: Pair<Int?, Int?> = Pair(null, null),
)
