/*
 * Top-level suspend functions that each take the overlay view model and either run a long-lived
 * flow collection or do a single action. Collectors such as camera, settings, scaffold visibility,
 * connectivity and sensor location suspend until their flow ends or the calling coroutine is
 * cancelled, so each needs its own coroutine. Most of them fold incoming values into
 * stateHolder.primary through atomic update calls. The location button logic reads its current
 * mode from stateHolder.secondary and passes the next one to changeMode.
 */
package app.sellator.overlay

import androidx.lifecycle.viewModelScope
import app.torsavik.events.ChargingStatus
import app.torsavik.events.CheckFirstUse
import app.torsavik.events.OverlayLoadRequest
import app.checkout.PaymentStatus
import app.chargingstations.map.RecommendationViewModel
import app.sellator.actions.UpdateMap
import app.collectors.DispatchingCollector
import app.flow8.MappingCollector
import app.route.ActivationState
import app.route.PowerTier
import app.ui.OverlayVisibility
import app.util.toLatLng
import charging.map.SellaTorCameraUpdate
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun syncChargingSession(viewModel: SellaTorOverlayViewModel) {
    viewModel.sharedSellaTorMode.replaceSession(viewModel.searchMode)
}

internal suspend fun collectLocationPermission(viewModel: SellaTorOverlayViewModel) {
    val store = viewModel.networkStateSource.store
    // Null locations are dropped, so the dispatching collector only ever receives actual locations
    // along with the store.
    store.settings.latestLocationFlow
        .filterNotNull()
        .collect(DispatchingCollector(viewModel::dispatchingCollector, store))
}

internal suspend fun collectMapCameraUpdates(viewModel: SellaTorOverlayViewModel) {
    // Per camera update: zoom is stored (a null zoom becomes 0.0f), the location button is reset
    // to INACTIVE, and ChargingStatus is posted only while the current session is a
    // RecommendationViewModel.
    viewModel.mapCameraObserver.cameraUpdates.collect(
        MappingCollector(
            FlowCollector<SellaTorCameraUpdate> { cameraUpdate ->
                viewModel.stateHolder.primary.update { state ->
                    state.copy(
                        zoom = cameraUpdate.zoom ?: 0.0f,
                    )
                }
                // Launching in viewModelScope keeps this collector from suspending on changeMode,
                // so the mode change can finish after later updates are handled.
                viewModel.viewModelScope.launch {
                    viewModel.changeMode(ActivationState.INACTIVE, triggeredByCameraUpdate = false)
                }
                when (viewModel.sharedSellaTorMode.currentSession()) {
                    is RecommendationViewModel -> viewModel.bottomSheetScaffoldEventBus.events.post(ChargingStatus)
                    else -> Unit
                }
            },
        ),
    )
}

internal suspend fun moveToCurrentLocation(viewModel: SellaTorOverlayViewModel) {
    viewModel.moveToCurrentLocation()
}

internal suspend fun collectSearchResults(viewModel: SellaTorOverlayViewModel) {
    // hasActiveFilter is re-read on every settings emission. The preset position indexes
    // PowerTier.entries directly: position 1 picks the second entry, and a position outside the
    // entries range throws and ends this collection.
    viewModel.mapSettingsRepository.observeSettings().collect { settings ->
        val hasActiveFilter = viewModel.searchRepository.hasActiveFilter()
        viewModel.stateHolder.primary.update { state ->
            state.copy(
                showActivateCameraUpdates = !hasActiveFilter,
                locationButtonVisibilityState = PowerTier.entries[settings.selectedPresetFilterPosition],
            )
        }
    }
}

internal suspend fun collectMapScaffoldMode(viewModel: SellaTorOverlayViewModel) {
    viewModel.mapScaffoldMode.visibility.collect { mode ->
        viewModel.stateHolder.primary.update { state ->
            state.copy(isAddressCardVisible = mode == OverlayVisibility.Hidden)
        }
    }
}

internal suspend fun refreshChargingLocations(viewModel: SellaTorOverlayViewModel) {
    viewModel.chargingLocationRepository.runCatchingSuspend(Unit)
}

internal suspend fun observeNetworkConnectivity(viewModel: SellaTorOverlayViewModel) {
    viewModel.networkConnectivityService.connectionState.collect { isConnected ->
        viewModel.stateHolder.primary.update { state ->
            state.copy(isOffline = !isConnected)
        }
    }
}

internal suspend fun updateMapFollowMode(viewModel: SellaTorOverlayViewModel) {
    val hasPermission = viewModel.compassSensorSource.isLocationEnabled2()
    // When location is unavailable, the button mode stays as it is and CheckFirstUse is sent
    // instead. For example, from FOLLOW_ME a tap returns to ACTIVE.
    if (hasPermission) {
        // Cycles the location button: inactive -> active -> follow me -> active
        val nextMode = when (viewModel.stateHolder.secondary.value.locationButtonState) {
            ActivationState.INACTIVE -> ActivationState.ACTIVE
            ActivationState.ACTIVE -> ActivationState.FOLLOW_ME
            ActivationState.FOLLOW_ME -> ActivationState.ACTIVE
        }
        viewModel.changeMode(nextMode, triggeredByCameraUpdate = true)
    } else {
        viewModel.sellaTorEventBus.events.send(CheckFirstUse)
    }
}

internal suspend fun startRecommendations(viewModel: SellaTorOverlayViewModel) {
    viewModel.recommendationMode.start(clearSearchText = false)
}

internal suspend fun clearQuickFilterState(viewModel: SellaTorOverlayViewModel) {
    // Cancellation during this 300 ms wait skips both the OverlayLoadRequest event and hiding the
    // address card.
    delay(300L)
    viewModel.sellaTorEventBus.events.send(OverlayLoadRequest)
    viewModel.stateHolder.primary.update { state ->
        state.copy(isAddressCardVisible = false)
    }
}

internal suspend fun updateRecommendationVisibility(viewModel: SellaTorOverlayViewModel) {
    viewModel.recommendationMode.updateVisibility()
}

internal suspend fun observeSensorLocation(viewModel: SellaTorOverlayViewModel) {
    // Every sensor location recenters the map on that point with a 500 ms animation.
    viewModel.sensorEventSource.provider.locationFlow()
        .collect { location ->
            viewModel.mapController.updateMap(
                UpdateMap(newFocus = location.toLatLng(), animationDurationMs = 500),
            )
        }
}

internal suspend fun updateMarkerSelection(
    viewModel: SellaTorOverlayViewModel,
    event: PaymentStatus,
) {
    // The given PaymentStatus replaces any previous activeMarker.
    viewModel.stateHolder.primary.update { state ->
        state.copy(activeMarker = event)
    }
}
