package app.chargingstation.ui

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

/**
 * The car screens search stations in a square around a point: each side is twice this distance
 * away from the centre, in metres.
 */
private const val CAR_SEARCH_RADIUS_METERS = 10_000.0

/**
 * The search square around this location as its north-west (top left) and south-east (bottom
 * right) corners.
 */
fun Location.createCarLocationBounds(): Pair<LatLng, LatLng> {
    val bounds = createLatLngBounds(LatLng(latitude, longitude))
    return Pair(
        LatLng(bounds.northeast.latitude, bounds.southwest.longitude),
        LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
    )
}

/**
 * The search square around [center], for a place that comes without a viewport.
 */
fun createLatLngBounds(center: LatLng): LatLngBounds {
    // The corners lie on the diagonals, so they are sqrt(2) times the radius away.
    val diagonal = CAR_SEARCH_RADIUS_METERS * sqrt(2.0)
    return LatLngBounds(
        SphericalUtil.computeOffset(center, diagonal, 225.0),
        SphericalUtil.computeOffset(center, diagonal, 45.0),
    )
}
