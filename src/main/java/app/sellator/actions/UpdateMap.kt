/*
 * Holds a requested camera change; each field defaults to null, so callers set only the parts they
 * need.
 */
package app.sellator.actions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class UpdateMap(
    val zoom: Float? = null,
    val location: LatLng? = null,
    val bearing: Float? = null,
    val tilt: Float? = null,
    val animationTime: Int? = null,
    val latLngBounds: LatLngBounds? = null,
)
