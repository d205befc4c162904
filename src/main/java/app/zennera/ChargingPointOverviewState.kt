package app.zennera

import app.charging.ChargingLocationDetails
import app.charging.Plug

/**
 * The charge point overview of one station: its points one by one ([ixvaVel]) or, where the evse
 * ids carry group prefixes, in [chargingPointGroups]. With [availableToggleEnabled] only available
 * points are listed. [stationInfo] and [supportHotline] come from the station's details once they
 * are loaded.
 */
data class ChargingPointOverviewState(
    val availableToggleEnabled: Boolean,
    val ixvaVel: List<ChargingPointOverviewItem>,
    val chargingPointGroups: List<ChargingPointGroup>,
    val plugs: List<Plug>,
    val stationInfo: ChargingLocationDetails?,
    val supportHotline: String?,
)
