/*
 * Bundles the map viewport and zoom level with an optional reference location, polygon and filter
 * into one value.
 */
package app.flow6

import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import geo.GeoLocation

data class PublishMarkers(
    val viewPort: GeoViewPort,
    val referenceLocation: GeoLocation? = null,
    val zoomLevel: Float,
    val polygon: List<LatLng> = listOf(),
    val currentFilter: Filter? = null,
)
