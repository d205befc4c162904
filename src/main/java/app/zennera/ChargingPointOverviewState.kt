package app.zennera

import app.charging.Plug

/**
 * State of the charging point overview: the points grouped by charging pole when their EVSE ids
 * allow it (chargingPointGroups), else as a flat list (ixvaVel); availableToggleEnabled keeps only
 * available points. The location's support hotline and authentication types come with its details.
 */
data class ChargingPointOverviewState(
    val availableToggleEnabled: Boolean,
    val chargingPointGroups: List<ChargingPointGroup>,
    val ixvaVel: List<ChargingPointOverviewItem>,
    val plugs: List<Plug>,
    val supportHotline: String?,
    val authenticationTypes: List<String>?,
)
