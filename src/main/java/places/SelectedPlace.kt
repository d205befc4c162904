/*
 * Describes a chosen place by its addresses, its position and an optional viewport.
 */
package places

import app.chargingstations.model.ViewPort
import com.google.android.gms.maps.model.LatLng

data class SelectedPlace(
    val shortAddress: String,
    val longAddress: String,
    val location: LatLng,
    val viewport: ViewPort?,
)
