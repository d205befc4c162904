/*
 * The route-planning mode of the charging map is a ScopedWorker that enter() installs as the
 * current session and leave() swaps back for the browse mode. The current location becomes the
 * origin in endpointsState, and calculateRoute then plans a preview between origin and destination
 * into routeState's route list. drawRoute decodes a chosen route into map points, loads the
 * stations along it, shows its first leg's distance and duration, and keeps one job refreshing
 * that corridor. fetchDistance routes from the user to a single marker and caches the distance
 * text per marker id.
 */
package app.chargingstations.map

import app.chargingstations.model.RoutePreviewParams
import app.sellator.route.RouteDestinations
import app.chargingstations.model.RoutePreviewInput
import app.norlemex.ChargingLocationStaticDataCache
import app.charging.ChargingLocationMarker
import sellator.MarkerLoader
import app.flow6.GeoViewPort
import app.flow6.PublishMarkers
import app.torsavik.events.OnGenericError
import app.torsavik.events.RouteEventBus
import app.torsavik.events.RouteDistance
import app.torsavik.events.ContractEventBus
import app.torsavik.events.ErrorEventBus
import app.torsavik.events.ReloadChargingLocationDetails
import app.torsavik.events.OpenLocationDetailsRequest
import kotlinx.coroutines.delay
import geo.GeoLocation
import app.support3.TypedHolder
import app.location.ScopeHolderF
import app.location.ScopeHolderG
import charging.map.ChargingSessionHolder
import charging.map.SellaTorViewModel2
import app.chargingstations.ChargingStationLookup
import app.evvevia.compose.MapBottomSheetScaffoldStore
import com.google.android.gms.maps.model.LatLng
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.maps.android.PolyUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoutePlannerViewModel(
    val mapController: ScopeHolderF,
    val routeState: SellaTorViewModel2,
    val locationProvider: TypedHolder,
    val browseMode: RouteDistanceLoader,
    val modeSwitcher: ChargingSessionHolder,
    val detailsRepository: MarkerLoader,
    val sheetController: MapBottomSheetScaffoldStore,
    val stationEvents: ErrorEventBus,
    val routeEvents: RouteEventBus,
    val selectionEvents: ContractEventBus,
    val routeRepository: ChargingStationLookup,
    val mapSettings: ScopeHolderG,
    val distanceCache: ChargingLocationStaticDataCache
) : ScopedWorker() {

    /** The shared map state and the marker loader, under the names the route collectors use. */
    val stateHolder: SellaTorViewModel2 get() = routeState
    val analytics: MarkerLoader get() = detailsRepository

    /**
     * This is the corridor refresh loop started by drawRoute. loadState and the next drawRoute
     * cancel it.
     */
    var job: Job? = null

    /**
     * Refreshes run every 30000 ms, that is 30 seconds.
     */
    val updateIntervalMillis: Long = 30000L

    /**
     * These are the origin and destination read by calculateRoute. publishLocation fills only the
     * origin, and leave resets both to null.
     */
    val endpointsState: MutableStateFlow<RouteEndpoints> = MutableStateFlow(RouteEndpoints(null, null))

    val endpoints: StateFlow<RouteEndpoints> = endpointsState.asStateFlow()

    /**
     * The start and destination picked in the route search (address texts and coordinates); a
     * null end shows the search bar's fallback text.
     */
    val mutableState: MutableStateFlow<RouteDestinations> = MutableStateFlow(RouteDestinations(null, null))

    /**
     * The old polyline and summary are cleared first so they don't stay visible while the request
     * runs. Coordinates go out as "lat,lng" text; an origin at 52.5, 13.4 becomes "52.5,13.4".
     */
    suspend fun planRoute(origin: GeoLocation, destination: GeoLocation) {
        clearPreview()
        val request = RoutePreviewInput(
            origin.latitude,
            origin.longitude,
            null,
            RoutePreviewParams(
                "${origin.latitude},${origin.longitude}",
                "${destination.latitude},${destination.longitude}",
                true
            )
        )
        routeRepository.getRoutePreview(request)
            .onSuccess { preview ->
                routeState.selectedRouteIndex.value = 0
                // A null preview gives an empty list. The failure branch sets null, so null marks
                // a failed request and empty means no routes were returned.
                routeState.routes.value = preview?.routes ?: emptyList()
            }
            .onFailure {
                routeState.selectedRouteIndex.value = 0
                routeState.routes.value = null
                stationEvents.update(OnGenericError.INSTANCE)
            }
    }

    override suspend fun loadState() {
        routeState.reset()
        job?.cancel()
    }

    /**
     * Without a known location, no distance is requested and nothing changes.
     */
    override suspend fun updateFilter(marker: ChargingLocationMarker) {
        val location = locationProvider.fetchOrCache()
        if (location != null) {
            fetchDistance(location, marker)
        }
    }

    /**
     * Both launches run concurrently in scope, and onStop returns without waiting for them.
     */
    override fun onStop() {
        routeState.reset()
        scope.launch { RecommendationLauncher(this@RoutePlannerViewModel, 0).run() }
        scope.launch { RecommendationLauncher(this@RoutePlannerViewModel, 1).run() }
    }

    override suspend fun handleEvent() {
        // Nothing to do here.
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override suspend fun reloadWith(marker: ChargingLocationMarker) {
        routeState.select(marker)
        sheetController.setScaffoldMode(SheetValue.PartiallyExpanded)
        stationEvents.update(OpenLocationDetailsRequest(marker.id))
        selectionEvents.update(ReloadChargingLocationDetails(marker.id))
    }

    suspend fun leave() {
        // Handing the session back to browseMode ends route mode. A RouteDistance with false and
        // empty texts is sent, and both endpoints are cleared.
        modeSwitcher.replaceSession(browseMode)
        routeEvents.update(RouteDistance(false, "", ""))
        endpointsState.emit(RouteEndpoints(null, null))
    }

    suspend fun enter() {
        modeSwitcher.replaceSession(this)
        publishLocation()
    }

    suspend fun drawRoute(path: GeoViewPort, route: RouteElement) {
        // The polyline runs from the path's second end to its first.
        val ends = GeoViewPort(
            GeoLocation(path.southWest.latitude, path.southWest.longitude),
            GeoLocation(path.northEast.latitude, path.northEast.longitude)
        )
        clearPreview()
        // Points are flattened in leg order, then step order. For example, two steps decoding to 3
        // and 4 points give 7 points, and an end shared by adjacent steps appears twice.
        val points = route.legs.flatMap { leg ->
            leg.steps.flatMap { step ->
                PolyUtil.decode(step.polyline.points).map { point ->
                    LatLng(point.latitude, point.longitude)
                }
            }
        }
        val polyline = PublishMarkers(viewPort = ends, zoomLevel = 1.0f, polygon = points)
        // The stations inside the route's corridor are loaded; once they are there the route is
        // drawn and its summary (the first leg's distance and duration) shown. legs.first() throws
        // NoSuchElementException when the route has no legs.
        RoutePolylineTask(mapController, polyline).invoke()
        routeState.routePoints.value = points
        val leg = route.legs.first()
        routeEvents.update(RouteDistance(true, leg.distance.text, leg.duration.text))
        // One refresh runs per drawn route: the previous one is cancelled first, and the corridor's
        // stations are reloaded every updateIntervalMillis.
        job?.cancel()
        // The loop waits before loading, so the first refresh comes 30 seconds after drawing. It
        // uses the polyline captured here and stops only when the job is cancelled, at the next
        // delay.
        job = scope.launch {
            while (true) {
                delay(updateIntervalMillis)
                RoutePolylineTask(mapController, polyline).invoke()
            }
        }
    }

    suspend fun fetchDistance(origin: GeoLocation, marker: ChargingLocationMarker) {
        // This request carries the marker id and false where planRoute passes null and true.
        val request = RoutePreviewInput(
            origin.latitude,
            origin.longitude,
            marker.id,
            RoutePreviewParams(
                "${origin.latitude},${origin.longitude}",
                "${marker.location.latitude},${marker.location.longitude}",
                false
            )
        )
        routeRepository.getRoutePreview(request)
            .onSuccess { preview ->
                val route = preview?.routes?.firstOrNull()
                val id = marker.id
                val distanceText = route?.legs?.firstOrNull()?.distance?.text
                // The first route's first-leg text is stored under the marker id, possibly null
                // when the preview has no route or legs. On failure the cache is left unchanged.
                distanceCache.distances[id] = distanceText
                routeState.setRoute(route)
            }
            .onFailure {
                routeState.setRoute(null)
            }
    }

    suspend fun publishLocation() {
        val location = locationProvider.fetchOrCache()
        if (location != null) {
            // update with copy replaces only the origin and keeps the destination.
            endpointsState.update { it.copy(origin = GeoLocation(location.latitude, location.longitude)) }
        }
    }

    /**
     * This function doesn't suspend, so planning is launched in scope. Nothing happens without an
     * origin, without a destination, or when the two are equal by equals; in that case the current
     * preview isn't cleared either.
     */
    fun calculateRoute() {
        val origin = endpointsState.value.origin ?: return
        val destination = endpointsState.value.destination
        if (destination != null && origin != destination) {
            val from = GeoLocation(origin.latitude, origin.longitude)
            val to = GeoLocation(destination.latitude, destination.longitude)
            scope.launch { planRoute(from, to) }
        }
    }

    suspend fun clearPreview() {
        // The points are emptied and a RouteDistance with true and empty texts is sent, unlike
        // leave, which sends false.
        routeState.routePoints.value = emptyList()
        routeEvents.update(RouteDistance(true, "", ""))
    }
}
