package sellator

import app.charging.ChargingLocationMarker
import app.flow6.GeoViewPort
import app.sellator.ChargingLocationRepository
import chargingstate.ChargingState
import chargingstate.ChargingStateActive
import chargingstate.ChargingStateLoading
import chargingstate.ChargingStateNone
import chargingstate.ChargingStateStaticDataPublished
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import geo.GeoLocation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** The middle of the rectangle. */
fun GeoViewPort.boundsCenter(): GeoLocation = GeoLocation(
    (northEast.latitude + southWest.latitude) / 2.0,
    (northEast.longitude + southWest.longitude) / 2.0,
)

/**
 * Searches the locations of the visible area and reports each step: loading, the static data
 * published (or nothing found), then the realtime data merged. The zoom level and the filter are
 * applied later, when the markers are read (MarkerFilter).
 */
suspend fun ProducerScope<ChargingState>.availability(
    chargingLocationRepository: ChargingLocationRepository,
    viewPort: GeoViewPort,
    zoomLevel: Float,
    filter: Filter,
) {
    send(ChargingStateLoading)
    val locations = chargingLocationRepository.searchViewPort(viewPort)
    if (locations.isEmpty()) {
        send(ChargingStateNone)
        return
    }
    send(ChargingStateStaticDataPublished)
    chargingLocationRepository.refreshChargingLocations(locations, false)
    send(ChargingStateActive)
}

/**
 * Emits the markers of the area's locations that lie inside the polygon (e.g. the corridor
 * around a planned route).
 */
suspend fun FlowCollector<List<ChargingLocationMarker>>.chargingLocationsForPolygon(
    chargingLocationRepository: ChargingLocationRepository,
    polygon: List<LatLng>,
    viewPort: GeoViewPort,
) {
    val ids = chargingLocationRepository.searchViewPort(viewPort).map { it.id }.toSet()
    val markers = chargingLocationRepository.observeMarkers().first()
    emit(
        markers.filter { marker ->
            marker.id in ids && (polygon.isEmpty() ||
                PolyUtil.containsLocation(marker.location.latitude, marker.location.longitude, polygon, true))
        }
    )
}

/**
 * Emits the ids ordered by their distance from the reference location, nearest first; ids whose
 * location isn't known yet come last.
 */
suspend fun FlowCollector<List<String>>.rankChargingLocations(
    ids: List<String>,
    reference: GeoLocation,
    repository: ChargingLocationRepository,
) {
    val cache = repository.staticDataCache
    val result = FloatArray(1)
    emit(
        ids.sortedBy { id ->
            val location = cache.getById(id)?.location ?: return@sortedBy Float.MAX_VALUE
            android.location.Location.distanceBetween(
                reference.latitude, reference.longitude, location.latitude, location.longitude, result
            )
            result[0]
        }
    )
}
