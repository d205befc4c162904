package app.chargingstations.map

import app.flow6.PublishMarkers
import app.location.ScopeHolderF
import kotlinx.coroutines.flow.collect

/**
 * The loading step of RoutePlannerViewModel.drawRoute: loads the stations inside the route's
 * corridor (the polygon of the published markers) through the map's marker loader. Completes once
 * they are loaded.
 */
class RoutePolylineTask(
    private val mapController: ScopeHolderF,
    private val polyline: PublishMarkers,
) : suspend () -> Unit {

    override suspend fun invoke() {
        mapController.scope.observeSelection(polyline).collect()
    }
}
