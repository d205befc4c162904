package app.chargingstations.map

import app.sellator.actions.UpdateMap
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.torsavik.events.RouteDisabled
import app.torsavik.events.RouteEnabled
import kotlinx.coroutines.flow.FlowCollector
import app.flow6.GeoViewPort
import geo.GeoLocation

/**
 * Mode 0 expects the map's current session (a ScopedWorker or null). Any other mode expects Pair(routes or null, index as a
 * Number). Any other value type throws ClassCastException.
 */
class RouteBoundsCollector(
    private val viewModel: RoutePlannerViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Mode 0 forwards session changes, other modes fit the map to the selected route.
            0 -> {
                val state = value as ScopedWorker?
                val routeEvents = viewModel.routeEvents
                if (state is RoutePlannerViewModel) {
                    routeEvents.update(RouteEnabled)
                } else {
                    routeEvents.update(RouteDisabled)
                }
            }

            else -> {
                val pair = value as Pair<*, *>
                val routes: List<*>? = pair.first as List<*>?
                val routeIndex: Int = (pair.second as Number).toInt()
                // A null or empty list, or an index past the last route, leaves the map unchanged.
                if (!routes.isNullOrEmpty() && routeIndex <= routes.size - 1) {
                    val route: RouteElement = routes[routeIndex] as RouteElement
                    val stateHolder = viewModel.stateHolder
                    val builder = LatLngBounds.Builder()
                    // The bounds cover the start and end of every step, so the camera fits the
                    // whole route. build() needs at least one point, so the route needs at least
                    // one step.
                    route.legs.forEach { leg ->
                        leg.steps.forEach { step ->
                            builder.include(LatLng(step.start.lat, step.start.lng))
                            builder.include(LatLng(step.end.lat, step.end.lng))
                        }
                    }
                    val latLngBounds = builder.build()
                    // The camera is moved before the route is drawn with the same bounds.
                    stateHolder.send(
                        UpdateMap(latLngBounds = latLngBounds)
                    )
                    viewModel.drawRoute(latLngBounds.toMapBounds(), route)

                }
            }
        }
    }
}

/** The bounds as the map's view port (north-east and south-west corners). */
private fun LatLngBounds.toMapBounds(): GeoViewPort = GeoViewPort(
    GeoLocation(northeast.latitude, northeast.longitude),
    GeoLocation(southwest.latitude, southwest.longitude)
)
