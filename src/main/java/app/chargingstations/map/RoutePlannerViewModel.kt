package app.chargingstations.map

import app.api.RouteParams
import app.api.RoutePreviewRequest
import app.cache.RouteDistanceCache
import app.charging.ChargingLocationMarker
import app.details.DetailsRepository
import app.drawing.CoordinatePair
import app.drawing.PolylineSpec
import app.events.GenericError
import app.events.RouteEvents
import app.events.RouteLoadingState
import app.events.SelectionEvents
import app.events.StationEvents
import app.events.StationOpened
import app.events.StationSelected
import app.flows.FlowOps
import app.geo.Coordinate
import app.locating.LocationProvider
import app.mapkit.MapController
import app.mapkit.MapSettings
import app.route.ModeSwitcher
import app.route.RouteState
import app.routing.RouteRepository
import app.sheet.SheetController
import app.state.GeoPoint
import app.state.RouteEndpoints
import app.ui.BottomSheetPosition
import app.ui.RouteFlowCallback
import app.ui.RouteLoadTask
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.maps.android.PolyUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Map mode for route planning: it holds the chosen endpoints, loads route previews and draws the
 * selected route.
 */
class RoutePlannerHandler(
    val mapController: MapController,
    val routeState: RouteState,
    val locationProvider: LocationProvider,
    val browseMode: BrowseModeHandler,
    val modeSwitcher: ModeSwitcher,
    val detailsRepository: DetailsRepository,
    val sheetController: SheetController,
    val stationEvents: StationEvents,
    val routeEvents: RouteEvents,
    val selectionEvents: SelectionEvents,
    val routeRepository: RouteRepository,
    val mapSettings: MapSettings,
    val distanceCache: RouteDistanceCache
) : MapModeHandler() {

    var job: Job? = null

    /**
     * 30000 ms is 30 seconds.
     */
    val updateIntervalMillis: Long = 30000L

    /**
     * Starts with neither origin nor destination set, the same state leave() restores.
     */
    val endpointsState: MutableStateFlow<RouteEndpoints> = MutableStateFlow(RouteEndpoints(null, null))

    val endpoints: StateFlow<RouteEndpoints> = endpointsState.asStateFlow()

    suspend fun loadRoutes(origin: Coordinate, destination: Coordinate) {
        startLoading()
        // Both ends are sent as "lat,lng" text, for example "52.5,13.4"; this request carries no
        // station id.
        val request = RoutePreviewRequest(
            origin.latitude,
            origin.longitude,
            null,
            RouteParams(
                "${origin.latitude},${origin.longitude}",
                "${destination.latitude},${destination.longitude}",
                true
            )
        )
        routeRepository.fetchRoutePreview(request)
            .onSuccess { preview ->
                routeState.selectedIndex.value = 0
                // The selected index is reset before the list is replaced. A null preview becomes
                // an empty list, unlike the null stored on failure.
                routeState.routes.value = preview?.routes ?: emptyList()
            }
            .onFailure {
                routeState.selectedIndex.value = 0
                // Null marks a failed load, as opposed to the empty list from a successful but
                // empty preview.
                routeState.routes.value = null
                stationEvents.bus.send(GenericError)
            }
    }

    override suspend fun exit() {
        routeState.clear()
        // Stays a no-op while no job has been assigned.
        job?.cancel()
    }

    override suspend fun showRouteTo(marker: ChargingLocationMarker) {
        val location = locationProvider.currentLocation()
        // Without a known location the request is dropped silently.
        if (location != null) {
            loadRouteToStation(location, marker)
        }
    }

    override fun start() {
        // State is cleared before the two tasks are launched, so neither sees the previous route.
        routeState.clear()
        scope.launch(block = RoutePlannerTask(this, 0))
        scope.launch(block = RoutePlannerTask(this, 1))
    }

    override suspend fun onResume() {
        // Nothing to do here.
    }

    override suspend fun selectMarker(marker: ChargingLocationMarker) {
        routeState.select(marker)
        sheetController.setPosition(BottomSheetPosition.PartiallyExpanded)
        stationEvents.bus.post(StationSelected().apply { id = marker.id })
        selectionEvents.bus.post(StationOpened().apply { id = marker.id })
    }

    suspend fun leave() {
        modeSwitcher.switchTo(browseMode)
        // Turns the loading indicator off, with empty texts.
        routeEvents.bus.send(RouteLoadingState(false, "", ""))
        endpointsState.emit(RouteEndpoints(null, null))
    }

    suspend fun enter() {
        modeSwitcher.switchTo(this)
        // The origin is taken from the current location only after the mode switch.
        useCurrentLocationAsOrigin()
    }

    suspend fun drawRoute(path: CoordinatePair, route: RouteElement) {
        // The polyline runs from the path's second end to its first.
        val ends = CoordinatePair(
            Coordinate(path.second.latitude, path.second.longitude),
            Coordinate(path.first.latitude, path.first.longitude)
        )
        // Clears the drawn points and signals loading before decoding starts.
        startLoading()
        // Leg and step order is kept, so two steps of 3 and 4 points give 7 points in path order.
        val points = route.legs.flatMap { leg ->
            leg.steps.flatMap { step ->
                PolyUtil.decode(step.polyline.points).map { point ->
                    Coordinate(point.latitude, point.longitude)
                }
            }
        }
        val polyline = PolylineSpec(ends = ends, width = 1.0f, points = points)
        val flow = FlowOps.wrap(
            FlowOps.attach(
                FlowOps.build(mapController, RoutePolylineTask(mapController, polyline)),
                RoutePlannerCallback(this, 0)
            ),
            RouteFlowCallback(3, this, route)
        )
        // Suspends until the drawing flow completes.
        flow.collect()
    }

    suspend fun loadRouteToStation(origin: Coordinate, marker: ChargingLocationMarker) {
        val request = RoutePreviewRequest(
            origin.latitude,
            origin.longitude,
            marker.id,
            RouteParams(
                "${origin.latitude},${origin.longitude}",
                "${marker.position.latitude},${marker.position.longitude}",
                false
            )
        )
        routeRepository.fetchRoutePreview(request)
            .onSuccess { preview ->
                val route = preview?.routes?.firstOrNull()
                val id = marker.id
                // A missing route, leg or distance yields null, and that null is still cached.
                val distanceText = route?.legs?.firstOrNull()?.distance?.text
                // Keyed by marker id, so each load overwrites the earlier distance for that
                // station.
                distanceCache.distances[id] = distanceText
                routeState.setRoute(route)
            }
            .onFailure {
                // On failure the cached distance for this marker is left unchanged.
                routeState.setRoute(null)
            }
    }

    suspend fun useCurrentLocationAsOrigin() {
        val location = locationProvider.currentLocation()
        if (location != null) {
            // Replaces only the origin and keeps any chosen destination.
            endpointsState.update { it.copy(origin = GeoPoint(location.latitude, location.longitude)) }
        }
    }

    fun calculateRoute() {
        val origin = endpointsState.value.origin ?: return
        val destination = endpointsState.value.destination
        // Nothing is launched without a destination, or when origin and destination are equal.
        if (destination != null && origin != destination) {
            val from = Coordinate(origin.latitude, origin.longitude)
            val to = Coordinate(destination.latitude, destination.longitude)
            scope.launch(block = RouteLoadTask(this, from, to, 9))
        }
    }

    suspend fun startLoading() {
        routeState.routePoints.value = emptyList()
        routeEvents.bus.send(RouteLoadingState(true, "", ""))
    }
}
