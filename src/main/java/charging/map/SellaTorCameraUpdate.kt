/*
 * One camera change: optional viewport, zoom and location, plus its move reason and idle flag.
 */
package charging.map

import app.flow6.GeoViewPort
import geo.GeoLocation

data class SellaTorCameraUpdate(
    val viewPort: GeoViewPort?,
    val zoom: Float?,
    val location: GeoLocation?,
    val changeReason: CameraMoveReason,
    val isCameraIdle: Boolean
)
