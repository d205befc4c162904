/*
 * Reloads the recommended stations for a filter, using the chosen or saved coordinates and the ids
 * already listed. It then publishes the stations to the station flow and the list state. On
 * failure it sends a loading-failed event and keeps the old stations.
 */
package app.locationpreview

import app.chargingstations.model.UpdatedRecommendedStationRequest
import app.finder.FinderLoadingFailedEvent
import app.reference.FragmentListeners
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import kotlinx.coroutines.flow.update

suspend fun searchLocations(viewModel: LocationPreviewViewModel, filter: Filter) {
    val flow = viewModel.stationsFlow
    val uiStateFlow = viewModel.uiStateFlow
    val mapManager = viewModel.mapManager
    // A location chosen elsewhere takes precedence over the saved map location
    val selectedLocation = FragmentListeners.selectedLocation
    val useSelectedLocation = selectedLocation != null
    // The station ids come from the list already shown, and entries without an id are left out of
    // the request rather than failing it.
    val result = viewModel.secondFilterSource.runCatchingSuspend(
        UpdatedRecommendedStationRequest(
            if (useSelectedLocation) selectedLocation?.latitude else mapManager.getSavedLocation()?.latitude,
            if (useSelectedLocation) FragmentListeners.selectedLocation?.longitude else mapManager.getSavedLocation()?.longitude,
            uiStateFlow
                .value
                .locations
                .mapNotNull { location -> location.stationId?.toInt() }
                .toTypedArray(),
            filter,
        ),
    )
    if (result.isFailure) {
        viewModel.sendEvent(FinderLoadingFailedEvent())
        // With nothing loaded yet, a full refresh is tried; with stations already on screen, they
        // are kept and only the loading flag is cleared.
        if (flow.value.isEmpty()) {
            viewModel.refresh()
        } else {
            uiStateFlow.update { it.copy(isLoading = false) }
        }
        return
    }
    flow.emit(result.getOrThrow())
    viewModel.nearestDistance = viewModel.findNearestDistance()
    // Built after the emit, so the list reflects the stations just received.
    val locations = viewModel.stationsFlow.value.map { viewModel.toUiState(it) }
    viewModel.uiStateFlow.update { it.copy(locations = locations, isLoading = false) }
}
