/*
 * Draws each map marker through a swappable composable and, on first composition, starts a
 * coroutine task with the camera state and marker images.
 */
package app.flow

import app.charging.ChargingLocationMarker
import app.ui.CoroutineTask
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import com.google.maps.android.compose.CameraPositionState

object MarkerContent {
    // Content drawn for every marker; draws nothing by default.
    var markerContent: @Composable (ChargingLocationMarker) -> Unit =
        ComposeNoOp.noOpContent

    @Composable
    fun Markers(
        markers: List<ChargingLocationMarker>,
        markerImages: MarkerSet,
        cameraPosition: CameraPositionState
    ) {
        LaunchedEffect(Unit) {
            CoroutineTask(this, cameraPosition, markerImages).run()
        }
        markers.forEach { marker ->
            key(marker.id) {
                markerContent(marker)
            }
        }
    }
}
