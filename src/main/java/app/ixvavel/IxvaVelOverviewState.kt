/*
 * Holds the overview state read by IxvaVelLazyColumnContent kind 0, where a null group or item
 * list adds nothing. ChargingPointItemContent kind 0 reads availableToggleEnable from it.
 */
package app.ixvavel

import app.chargingpoint.ChargingPointDialogData
import app.zennera.IxvaVelOverviewItem2

data class IxvaVelOverviewState(
    val remoteChargingPointDialogData: ChargingPointDialogData?,
    val othersChargingPointDialogData: ChargingPointDialogData?,
    val chargingPointGroups: List<ChargingPointGroup>?,
    val ixvaVel: List<IxvaVelOverviewItem2>?,
    val availableToggleEnable: Boolean
)
