/*
 * Fetches charging locations along a route from the repository and publishes any result to
 * chargingStore.
 */
package app.charge

import app.charging9.ChargingStationRepository
import app.chargingstations.model.RouteRequest
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow

class NearbyStationLoader(
    private val chargingStore: ChargingLocationsStore,
    private val api: ChargingStationRepository,
) {

    val loadingFlow = MutableStateFlow(false)

    /** True while the map plans a route (the route planning sheet is open). */
    val isRouteMode = MutableStateFlow(false)
    /**
     * Passed as the first argument of each route query; it stays null until a caller assigns it.
     */
    @JvmField var lastPosition: LatLng? = null

    @JvmField var cameraTarget: LatLng? = null

    suspend fun loadStations(request: RouteRequest) {
        val result = api.loadLocationsAlongRoute(
            lastPosition,
            request.zoom,
            request.tempCurrentBounds,
            request.clusterDensity,
            request.filter,
            request.routePoints,
        )
        // A null result leaves the store's published locations untouched.
        if (result != null) {
            chargingStore.publishLocations(result)
        }
    }
}
