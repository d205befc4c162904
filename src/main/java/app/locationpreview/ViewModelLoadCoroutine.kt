/*
 * Runs two load sequences on view models: fetching recommended stations for a request, and
 * finishing a car's auto-charge change or deletion. Each reports failure through events or
 * navigation and stops early. Each hands longer follow-up work to later calls.
 */
package app.locationpreview

import androidx.lifecycle.viewModelScope
import app.finder.FinderLoadingFailedEvent
import app.finder.RecommendationLoadingFailedEvent
import autocharge2.AutoChargeAction
import autocharge2.AutoChargeDeactivationError
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.RecommendationRequest
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun loadStations(viewModel: LocationPreviewViewModel, request: RecommendationRequest) {
    val flow = viewModel.stationsFlow
    val result = viewModel.chargingStationsService.runCatchingSuspend(request)
    if (result.isFailure) {
        viewModel.sendEvent(FinderLoadingFailedEvent())
        viewModel.sendEvent(RecommendationLoadingFailedEvent)
        // The old stations stay on screen if any were loaded, and only an empty list triggers a
        // full refresh.
        if (flow.value.isEmpty()) {
            viewModel.refresh()
        } else {
            viewModel.uiStateFlow.update { it.copy(isLoading = false) }
        }
        return
    }
    val stations = result.getOrThrow()
    flow.emit(stations)
    if (stations.isEmpty()) {
        viewModel.eventChannel.send(SortOrder.NO_RESULTS)
    } else {
        // Re-applies the sort the user has selected to the new stations; periodic refresh starts
        // only after a non-empty result.
        viewModel.sortStations(viewModel.uiStateFlow.value.sort)
        viewModel.startPeriodicRefresh()
    }
}

suspend fun loadCarAction(viewModel: CarDetailViewModel, action: AutoChargeAction) {
    // The loading indicator is hidden on each path before returning or navigating.
    viewModel.showLoading()
    val result = viewModel.dispatchers.runCatchingSuspend(Unit)
    if (result.isFailure) {
        viewModel.hideLoading()
        viewModel.navigationChannel.send(AutoChargeDeactivationError(action))
        return
    }
    viewModel.carRepository.runCatchingSuspend(Unit)
    val loaded = viewModel.loadCarDetails()
    viewModel.hideLoading()
    if (loaded) {
        viewModel.carId = viewModel.mobCoreSettings.getCar()?.id
        when (action) {
            AutoChargeAction.CHANGE -> {
                viewModel.hinterEventQueue.post(
                    viewModel.resourcesProvider.getString(R.string.car_selector_details_autocharge_disconnected_change_success),
                )
                // Launched in the view model's scope, so the refresh runs on its own and this
                // function returns without waiting for it.
                viewModel.viewModelScope.launch { viewModel.refreshCar() }
            }
            AutoChargeAction.DELETE ->
                viewModel.viewModelScope.launch { viewModel.deleteCar(true) }
        }
    }
}
