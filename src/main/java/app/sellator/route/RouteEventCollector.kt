/*
 * Applies values from two flows to the route view model, with kind choosing how each value is
 * read. Kind 0 treats the value as RouteDestinations: it writes both address texts into the UI
 * state and, once both places are set, flags identical places with an error screen and a hint,
 * then asks routeCheckMode to recalculate. Any other kind treats the value as a connectivity
 * Boolean and both updates the state flag and publishes a bottom sheet event. A value of the wrong
 * type for the kind throws ClassCastException.
 */
package app.sellator.route

import app.ui.la_2
import app.torsavik.events.RouteBottomSheetShown
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class RouteEventCollector(
    val viewModel: RouteViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val destinations = value as RouteDestinations

                val startAddress = destinations.startAddress
                val destinationAddress = destinations.destinationAddress

                val vm = viewModel
                val stateHolder = vm.stateHolder
                val resourcesProvider = vm.resourcesProvider
                // Missing or blank addresses show the "my location" placeholder when the user location is available
                val fallback = if (vm.userLocation.provider.isAvailable()) {
                    resourcesProvider.getString(R.string.charge_map_station_along_route_search_bar_my_location_placeholder)
                } else {
                    ""
                }
                // A blank or null short address yields the fallback, so a start of "  " shows the
                // placeholder when the location provider is available and empty text otherwise.
                val startText = startAddress?.shortAddress?.takeIf { !it.isBlank() } ?: fallback
                val destinationText = destinationAddress?.shortAddress?.takeIf { !it.isBlank() } ?: fallback

                (stateHolder.state as MutableStateFlow<RouteUiState>).update { state ->
                    state.copy(
                        startAddress = startText,
                        destinationAddress = destinationText,
                    )
                }

                if (startAddress != null && destinationAddress != null) {
                    // Data class equality compares both address texts and both coordinates, so the
                    // same coordinates with different address texts do not count as identical.
                    if (startAddress == destinationAddress) {
                        vm.mapScaffoldMode.change(la_2.Expanded)
                        (stateHolder.state as MutableStateFlow<RouteUiState>).update { state ->
                            state.copy(showErrorScreen = RouteError.IDENTICAL_LOCATIONS)
                        }
                        vm.hinterEventQueue.post(
                            resourcesProvider.getString(R.string.search_map_search_root_error_identical_start_end_destination_desctiption),
                        )
                    }
                    // Recalculation runs whenever both places are set, even right after the
                    // identical-locations error is raised.
                    vm.routeCheckMode.recalculate()
                }
            }
            else -> {
                val hasInternet = value as Boolean

                val vm = viewModel
                (vm.stateHolder.state as MutableStateFlow<RouteUiState>).update {
                    it.copy(showNoInternetConnectionError = !hasInternet)
                }

                val bottomSheetScaffoldEventBus = vm.bottomSheetScaffoldEventBus
                // The event carries the no-internet flag, so hasInternet false sets
                // showNoInternetConnectionError and publishes RouteBottomSheetShown(true).
                val event = RouteBottomSheetShown(!hasInternet)
                bottomSheetScaffoldEventBus.events.publish(event)
            }
        }
    }
}
