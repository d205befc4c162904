/*
 * Keeps a map screen's state, meaning the selected charging location and the camera position, in
 * step with two flows. At construction it starts two collectors in viewModelScope. Non-null
 * station selections from the map controller go through selectChargingLocation. Each camera state
 * is written into the state as the camera position.
 */
package com.bravara.lib.mobile_ui.sellator.map

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import charging.map.SellaTorViewModel2
import charging.map.ChargingSessionHolder
import charging.map.MapCameraState
import charging.map.SellaTorCameraUpdate
import app.sellator.actions.SellaTorState
import app.charging.ChargingLocationMarker
import app.collector.ColorSchemeProvider
import kotlinx.coroutines.flow.filterNotNull
import app.finder.RoutesColorScheme
import app.chargingstation.ui.StateViewModel

class SellaTorViewModel(
    val mapController: SellaTorViewModel2,
    val mapCameraObserver: MapCameraState,
    val sharedSellaTorMode: ChargingSessionHolder,
    routesProvider: ColorSchemeProvider,
) : StateViewModel<SellaTorState, Nothing>(SellaTorState()) {

    /**
     * Computed once, by invoking the provider while the view model is being built.
     */
    val routesColorScheme: RoutesColorScheme = routesProvider.invoke()

    fun selectChargingLocation(chargingLocationMarker: ChargingLocationMarker) {
        val state = stateHolder.secondary.value
        // Compares against the currently selected id, so a repeated emission of the already
        // selected marker launches no update.
        if (state.selectedMarkerId != chargingLocationMarker.id) {
            viewModelScope.launch {
                stateHolder.mutableState.update { currState ->
                    currState.copy(
                        selectedMarkerId = chargingLocationMarker.id,
                    )
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            mapController.selectedStation.filterNotNull().collect { marker ->
                selectChargingLocation(marker)
            }
        }
        viewModelScope.launch {
            // Each emitted camera state replaces the stored camera position; the value is cast to
            // SellaTorCameraUpdate? before it is stored.
            mapCameraObserver.state.collect { cameraState ->
                stateHolder.mutableState.update { currState ->
                    currState.copy(cameraPosition = cameraState as SellaTorCameraUpdate?)
                }
            }
        }
    }
}
