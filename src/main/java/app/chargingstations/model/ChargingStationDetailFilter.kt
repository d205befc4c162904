/*
 * Filter with plug types and power bounds; null fields impose no limit.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingStationDetailFilter(
    val plugTypes: Set<PlugType>?,
    val minPower: Double?,
    val maxPower: Double?
) : Serializable
