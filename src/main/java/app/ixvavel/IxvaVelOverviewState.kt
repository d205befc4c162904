package app.ixvavel

import app.chargingpoint.ChargingPointDialogData
import app.chargingpoint.IxvaVelOverviewItem

data class IxvaVelOverviewState(
    val remoteChargingPointDialogData: ChargingPointDialogData?,
    val othersChargingPointDialogData: ChargingPointDialogData?,
    val chargingPointGroups: List<ChargingPointGroup>?,
    val ixvaVel: List<IxvaVelOverviewItem>?,
    val availableToggleEnable: Boolean
)
