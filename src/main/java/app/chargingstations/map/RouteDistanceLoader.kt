/*
 * Handles marker actions for the charging-station map as a ScopedWorker. Selecting a marker marks
 * it in the view and emits a details event. A filter update resolves the current origin and loads
 * a route preview from there to that marker. That preview writes to both the shared distance
 * cache, keyed by marker id, and the view's route. Stopping resets the view and launches four flow
 * observers, modes 0 to 3, each in its own coroutine on the worker's scope.
 */
package app.chargingstations.map

import app.charging.ChargingLocationMarker
import app.norlemex.ChargingLocationStaticDataCache
import app.torsavik.events.OpenChargingLocationDetails
import app.torsavik.events.TariffEventBus
import app.torsavik.events.TariffRefresh
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.RoutePreviewInput
import app.chargingstations.model.RoutePreviewParams
import app.filter.control.FilterSelectionApplier
import app.location.CombinedFlowHolder
import app.location.ScopeHolderH
import app.state.suspend.ProviderHolder
import app.support3.TypedHolder
import charging.map.SellaTorViewModel2
import charging.map.MapCameraState
import geo.GeoLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RouteDistanceLoader(
    private val locationStore: ScopeHolderH,
    val routeService: CombinedFlowHolder,
    val view: SellaTorViewModel2,
    val navigator: MapCameraState,
    private val analytics: TariffEventBus,
    val preferences: FilterSelectionApplier,
    private val locationSource: TypedHolder,
    private val useCases: ChargingStationLookup,
    private val distanceCache: ChargingLocationStaticDataCache,
    val tracker: ProviderHolder
) : ScopedWorker() {

    var job: Job? = null

    override suspend fun reloadWith(marker: ChargingLocationMarker) {
        view.select(marker)
        analytics.events.update(OpenChargingLocationDetails(marker.id))
    }

    override suspend fun updateFilter(marker: ChargingLocationMarker) {
        // With no origin available, nothing is requested and the view's current route stays as it
        // was.
        val origin = locationSource.fetchOrCache() ?: return
        loadRoute(origin, marker)
    }

    // Requests a route preview from the origin to the marker, caches its distance text and shows the first route.
    suspend fun loadRoute(origin: GeoLocation, marker: ChargingLocationMarker) {
        val destination = marker.location
        // Both endpoints go in as "lat,lng" strings: an origin at 59.9, 10.7 becomes "59.9,10.7".
        // The origin coordinates and marker id are also passed as separate fields.
        val request = RoutePreviewInput(
            origin.latitude,
            origin.longitude,
            marker.id,
            RoutePreviewParams(
                "${origin.latitude},${origin.longitude}",
                "${destination.latitude},${destination.longitude}",
                false
            )
        )
        useCases.getRoutePreview(request)
            .onSuccess { preview ->
                val routeElement = preview?.routes?.firstOrNull()
                val leg = routeElement?.legs?.firstOrNull()
                distanceCache.distances[marker.id] = leg?.distance?.text
                view.setRoute(routeElement)
            }
            .onFailure { view.setRoute(null) }
    }

    override suspend fun handleEvent() {
        analytics.events.update(TariffRefresh)
    }

    override suspend fun  loadState() {
        view.reset()
    }

    override fun onStop() {
        view.reset()
        // Separate launches let the four observers collect concurrently, so a collection that
        // never completes in one mode does not hold up the others.
        scope.launch { ObserveFlowsSuspend(this@RouteDistanceLoader, 0).observe() }
        scope.launch { ObserveFlowsSuspend(this@RouteDistanceLoader, 1).observe() }
        scope.launch { ObserveFlowsSuspend(this@RouteDistanceLoader, 2).observe() }
        scope.launch { ObserveFlowsSuspend(this@RouteDistanceLoader, 3).observe() }
    }
}
