/*
 * Chosen place's label, marker position and optional viewport, sent as the screen result.
 */
package app.carsearch

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class PlaceToSearch(
    val text: String,
    val latLng: LatLng,
    val viewPort: LatLngBounds?
)
