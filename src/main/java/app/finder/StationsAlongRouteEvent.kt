package app.finder

import com.bravara.lib.domain.commons.filtering.Filter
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
