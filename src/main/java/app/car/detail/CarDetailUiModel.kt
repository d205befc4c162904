/*
 * Holds display data for one car's detail screen: identity, image, optional technical values and
 * plug types, an optional ValroLinModel, and visibility flags for the select and edit buttons.
 */
package app.car.detail

import ui.state.ValroLinModel

data class CarDetailUiModel(
    val id: String,
    val manufacturer: String,
    val model: String,
    val imageUrl: String,
    val range: Int?,
    val consumption: String?,
    val batteryCapacityInKwh: String?,
    val maxSpeed: Int?,
    val maxChargingSpeedAc: String?,
    val maxChargingSpeedDc: String?,
    val plugTypeGroup: List<*>,
    val chargingCableReleaseInformation: String?,
    val valroLinModel: ValroLinModel?,
    val isSelectButtonVisible: Boolean,
    val isEditButtonVisible: Boolean
)
