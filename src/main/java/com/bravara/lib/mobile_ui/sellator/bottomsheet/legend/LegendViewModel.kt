/*
 * Holds the legend's UI state, which starts with a normal map, the unavailable-station switch on
 * and charging power as preferred information, and replaces the map type at construction with the
 * one stored in preferences. The state is exposed read-only as mapType; events is a Unit channel
 * read as a flow in which each value reaches one collector.
 */
package com.bravara.lib.mobile_ui.sellator.bottomsheet.legend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charging7.ChargingMode
import app.charging7.LegendUiState
import app.filter.control.FilterPowerSetter
import app.filter.control.FilterSelectionApplier
import app.preferences.PreferencesStore
import app.startup.StartupSync
import com.google.maps.android.compose.MapType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LegendViewModel(
    val repository: FilterPowerSetter,
    val preferences: FilterSelectionApplier,
    val mobCoreSettings: PreferencesStore,
    val commonRepository: StartupSync,
) : ViewModel() {

    val mapTypeState = MutableStateFlow(
        LegendUiState(
            mapType = MapType.NORMAL,
            unavailableChargeStationSwitchState = true,
            preferredInformation = ChargingMode.CHARGING_POWER
        )
    )

    val mapType = mapTypeState.asStateFlow()

    val events = Channel<Unit>()
    val eventFlow = events.receiveAsFlow()

    init {
        val mapTypeValue = mobCoreSettings.getPreferences().getInt("k_map_type", 1)
        mapTypeState.update {
            // The stored int is matched against each MapType's value, and an int that no type
            // carries, such as 99, falls back to NORMAL; the default of 1 applies only when
            // nothing is stored under the key.
            it.copy(mapType = MapType.entries.find { type -> type.value == mapTypeValue } ?: MapType.NORMAL)
        }
    }

}
