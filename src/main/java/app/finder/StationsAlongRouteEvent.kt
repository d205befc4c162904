package app.finder

import app.chargingstations.model.LocationSearchResult
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Request for stations along the route for these bounds, zoom, cluster density and filter.
 */
data class GetStationsAlongTheRoute(
    val zoom: Float,
    val tempCurrentBounds: LatLngBounds,
    val clusterDensity: Int,
    val filter: Filter
) : FinderEvent()

/**
 * The stations found along the route, and the position that the search marker is placed at.
 */
data class StationsAlongRouteEvent(
    val result: LocationSearchResult,
    val position: LatLng
) : FinderEvent()
