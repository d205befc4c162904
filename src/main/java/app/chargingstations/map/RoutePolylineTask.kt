package app.chargingstations.map

import app.drawing.PolylineSpec
import app.mapkit.MapController

/**
 * The drawing step of RoutePlannerHandler.drawRoute: puts the route's polyline on the map. The
 * flow built around it completes once the polyline is drawn.
 */
class RoutePolylineTask(
    private val mapController: MapController,
    private val polyline: PolylineSpec,
) : suspend () -> Unit {

    override suspend fun invoke() {
        mapController.drawPolyline(polyline)
    }
}
