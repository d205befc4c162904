/*
 * Inputs for a station query along a route: optional start, zoom, bounds, cluster density, filter
 * and route points.
 */
package app.chargingstations.model

import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class RouteRequest(
    val routeStartLocation: LatLng?,
    val zoom: Float,
    val tempCurrentBounds: LatLngBounds,
    val clusterDensity: Int,
    val filter: Filter,
    val routePoints: List<LatLng>
)
