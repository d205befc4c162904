/*
 * Immutable value bundling map type, unavailable-station switch state and preferred ChargingMode.
 */
package app.charging7

import com.google.maps.android.compose.MapType

data class LegendUiState(
    val mapType: MapType,
    val unavailableChargeStationSwitchState: Boolean,
    val preferredInformation: ChargingMode,
)
