/*
 * Immutable state for the charging point overview; both dialog data fields and the selected
 * station default to null, while all other fields must be passed.
 */
package app.zennera

data class ChargingPointOverviewUiState(
    val remoteChargingPointDialogData: RemoteChargingPointDialogData? = null,
    val othersChargingPointDialogData: OthersChargingPointDialogData? = null,
    val availableToggleEnable: Boolean,
    val selectedStation: StationItem? = null,
    val plugs: List<ChargingPointPlug>,
    val ixvaVel2: List<IxvaVelOverviewItem2>,
    val ixvaVelGroup2: List<ChargingPointGroup2>,
    val supportHotline: String?,
    val authenticationTypes: List<ChargingPointAuthenticationType?>?,
)
