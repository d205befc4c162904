package charging.map

import app.charging.ChargingLocationMarker
import app.sellator.actions.SellaTorState
import app.sellator.actions.UpdateMap
import app.charging7.ChargingMode
import app.location.ChargingLocationCall
import app.preferences.PreferencesStore
import app.startup.StartupSync
import app.support3.TypedHolder
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.maps.android.compose.MapType
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import places.SelectedPlace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import profile.FlowOperator

class SellaTorViewModel2(
    private val preferences: PreferencesStore,
    private val settingsStore: StartupSync,
    private val stationsSource: TypedHolder,
    private val mapRepository: ChargingLocationCall
) {
    /**
     * SupervisorJob means one failed child coroutine does not cancel the other coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val _stations = MutableStateFlow<List<ChargingLocationMarker>>(emptyList())

    private val _isLoading = MutableStateFlow(false)

    /** Set while the map is about to move to a new area (its markers are then out of date). */
    val isLoading: MutableStateFlow<Boolean> get() = _isLoading

    private val _selectedStation = MutableStateFlow<ChargingLocationMarker?>(null)
    /**
     * A stored value that matches no MapType entry falls back to NORMAL.
     */
    private val _mapType = MutableStateFlow(
        MapType.entries.find { it.value == preferences.getPreferences().getInt("k_map_type", 1) } ?: MapType.NORMAL
    )
    private val _route = MutableStateFlow<RouteElement?>(null)

    /**
     * The planned routes (null after a failed load), the index of the one shown, and the points
     * drawn for it.
     */
    val routes = MutableStateFlow<List<RouteElement>?>(null)
    val selectedRouteIndex = MutableStateFlow(0)
    val routePoints = MutableStateFlow<List<LatLng>>(emptyList())

    private val _selectedStationId = MutableStateFlow<String?>(null)
    val selectedStationId = _selectedStationId.asStateFlow()

    private val _count = MutableStateFlow(0)
    val count = _count.asStateFlow()

    private val _selectedItem = MutableStateFlow<ChargingLocationMarker?>(null)

    /** The marker selected on the map, null after a reset. */
    val selectedStation = _selectedItem.asStateFlow()

    /** Each marker the user picks on the map (a selection cleared by reset() emits nothing). */
    private val _markerClicks = MutableSharedFlow<ChargingLocationMarker>()
    val chargingMarkerClickResults: Flow<ChargingLocationMarker> = _markerClicks.asSharedFlow()
    private val _lastSelected = MutableStateFlow<ChargingLocationMarker?>(null)

    private val _preferredInformation = FlowOperator(
        settingsStore.preferredInformationPreferences.observeString("k_preferred_information", null),
        29
    )

    private val _cameraUpdates = MutableStateFlow<SellaTorState>(SellaTorState())
    val cameraUpdates = _cameraUpdates.asStateFlow()

    /**
     * The buffer is unlimited, so trySend in send never fails for capacity; updates queue until
     * collected.
     */
    private val _updates = Channel<UpdateMap>(Channel.UNLIMITED)
    val updatesFlow = _updates.receiveAsFlow()

    init {
        // The map's state follows the stations, map type, previewed route, selected station and
        // preferred information; combine emits once each of them has a value.
        scope.launch {
            combine(_stations, _mapType, _route, _selectedStationId, _preferredInformation) { stations, mapType, route, selectedId, preferred ->
                SellaTorState(
                    markers = stations,
                    mapType = mapType,
                    previewRoute = route,
                    selectedMarkerId = selectedId,
                    preferredInformation = preferred as ChargingMode,
                )
            }.collect { state ->
                _cameraUpdates.update { state.copy(selectedPlaceFromSearchOrHistory = it.selectedPlaceFromSearchOrHistory) }
            }
        }
    }

    /**
     * Map type, count, last selected item and camera state survive a reset.
     */
    fun reset() {
        _stations.value = emptyList()
        _route.value = null
        _selectedStationId.value = null
        _selectedItem.value = null
    }

    fun send(update: UpdateMap) {
        _updates.trySend(update)
    }

    /**
     * Checks the loaded stations first and calls the repository only on a miss; a failed load
     * yields null.
     */
    suspend fun findStation(id: String): ChargingLocationMarker? {
        return _stations.value.find { it.id == id }
            ?: mapRepository.loadStation(id).getOrNull()
    }

    /**
     * _lastSelected keeps this item even after reset() clears the selection.
     */
    fun select(item: ChargingLocationMarker) {
        _lastSelected.value = item
        _selectedItem.value = item
        scope.launch { _markerClicks.emit(item) }
    }

    /** The markers the map shows, as the active mode filtered them. */
    fun showStations(stations: List<ChargingLocationMarker>) {
        _stations.value = stations
    }

    /** The place picked in the search (or its history), or null once the search is cleared. */
    fun selectPlace(place: SelectedPlace?) {
        _cameraUpdates.update { it.copy(selectedPlaceFromSearchOrHistory = place) }
    }

    fun setRoute(route: RouteElement?) {
        _route.value = route
    }
}
