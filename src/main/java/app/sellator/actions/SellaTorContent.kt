/*
 * Draws the charging map in a full-size box. The GoogleMap takes its properties from the given
 * state and the theme, builds its marker content with ScreenContentLambda, and sends taps to a
 * MapInteractionHandler of kind 1, which launches the current mode's onMapClick. One camera state
 * is shared by the map, the marker content and the scale bar, so all three follow the same camera.
 */
package app.sellator.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.widgets.ScaleBar
import charging.map.MapUiSettingsDefaults
import app.evvevia.ScreenContentLambda

/**
 * Google map of the charging map screen with a scale bar shown while the camera moves.
 */
class SellaTorContent constructor(
    private val isDarkTheme: Boolean,
    private val padding: Modifier,
    private val cameraPositionState: CameraPositionState,
    private val viewModel: SellaTorViewModel,
    private val markerKey: String
) {
    @Composable
    operator fun invoke(state: SellaTorState) {
        val context = LocalContext.current
        // Reloaded only when the theme or context changes, not on every recomposition.
        val mapStyle = remember(isDarkTheme, context) {
            MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
        }
        // Recreated when the style, location flag or map type changes; the derived state then
        // yields MapProperties built from those values.
        val properties = remember(mapStyle, state.showDeviceLocation, state.mapType) {
            derivedStateOf {
                MapProperties(
                    isMyLocationEnabled = state.showDeviceLocation,
                    mapType = state.mapType,
                    mapStyleOptions = mapStyle
                )
            }
        }
        // Fixed settings, remembered so the same instance is passed on each recomposition.
        val uiSettings = remember { MapUiSettingsDefaults.DEFAULT_MAP_UI_SETTINGS }
        // Kind 1 forwards taps to the current mode's onMapClick; the tapped position is not used.
        val handler = remember(viewModel) { MapInteractionHandler(viewModel, 1) }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            GoogleMap(
                modifier = padding,
                cameraPositionState = cameraPositionState,
                properties = properties.value,
                uiSettings = uiSettings,
                onMapClick = handler,
                content = { ScreenContentLambda(state, cameraPositionState, markerKey, viewModel)() }
            )
            // Read during composition, so the scale bar shows while the camera moves and goes away
            // once it stops.
            if (cameraPositionState.isMoving) {
                ScaleBar(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp),
                    cameraPositionState = cameraPositionState
                )
            }
        }
    }
}
