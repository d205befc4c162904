/*
 * Dispatches a finder-screen callback chosen by the action number and casts the untyped event to
 * the type that branch expects, so an event of the wrong type throws ClassCastException. Actions 0
 * to 2 forward UI events, 3 sets the route planning load state, and 4 stores a new location and
 * may load nearby routes. Any other value updates the selected station's distance in the finder
 * sheet.
 */
package app.finder

import android.location.Location
import app.connection.LoginState
import app.connection.LoginSupport
import app.base.LoadState
import app.events.UiEvent
import kotlinx.coroutines.flow.update

/**
 * Callbacks of the finder screen, selected by [action].
 */
class MapCallbackFunction(private val owner: FinderFragment, private val action: Int) :
    (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (action) {
            0, 1, 2 -> {
                with(owner) {
                    handleUiEvent(event as UiEvent)
                }
            }
            3 -> {
                with(owner) {
                    getRoutePlanningViewModel().loadingState.set(event as LoadState)
                }
            }
            4 -> {
                with(owner) {
                    val location = event as Location
                    with(getFinderViewModel()) {
                        lastLocation = location
                        // isMapLoaded is reset first and set back to true only for a logged-in
                        // user, which is also the only case that loads nearby routes.
                        isMapLoaded = false
                        if (LoginSupport.loginState() == LoginState.LOGGED_IN) {
                            isMapLoaded = true
                            loadNearbyRoutes()
                        }
                    }
                }
            }
            else -> {
                // The event here is a distance in metres: for example, 1500 becomes 1.5 km, stored
                // under the selected station's id.
                val distanceMeters = event as Int
                // Nothing happens when there is no finder sheet or no selected station.
                owner.finderSheet?.let { sheet ->
                    val viewModel = sheet.viewModel
                    val uiState = viewModel.uiState
                    val settings = viewModel.mapSettings
                    val distanceKm = distanceMeters.toFloat() / 1000

                    viewModel.selectedStation?.id?.let { id ->
                        settings.distances.put(id, distanceKm)
                    }

                    val station = viewModel.selectedStation
                    if (station != null) {
                        val listItem = viewModel.toListItem(station)
                        // In list mode, every station is re-mapped and only the item whose id
                        // matches gets a freshly formatted distance. Otherwise, the state holds
                        // just the selected item. Both paths clear isLoading.
                        if (settings.isListMode.value) {
                            val listItems = viewModel.stations.value.map { viewModel.toListItem(it) }
                            val updatedItems = listItems.map { item ->
                                if (item.id == listItem.id) {
                                    item.copy(distance = viewModel.formatDistance(station))
                                } else {
                                    item
                                }
                            }
                            uiState.update { it.copy(stations = updatedItems, isLoading = false) }
                        } else {
                            val updatedItem = listItem.copy(distance = viewModel.formatDistance(station))
                            uiState.update { it.copy(stations = listOf(updatedItem), isLoading = false) }
                        }
                    }
                }
            }
        }
    }

}
