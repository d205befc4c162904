/* Stand-in for maps-compose-widgets' ScaleBar (com.google.maps.android.compose.widgets; not served by the registry): draws a plain bar for a fixed fraction of the width. */
package com.google.maps.android.compose.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState

@Composable
fun ScaleBar(
    cameraPositionState: CameraPositionState,
    modifier: Modifier = Modifier,
    width: Dp = 65.dp,
    height: Dp = 50.dp,
    textColor: Color = Color.DarkGray,
    lineColor: Color = Color.DarkGray,
    shadowColor: Color = Color.White,
) {
    // This stub ignores cameraPositionState and textColor and draws the line across the full
    // width, while the library sizes and labels the bar from the camera.
    Canvas(modifier = modifier.size(width = width, height = height)) {
        val y = size.height - 2.dp.toPx()
        drawLine(shadowColor, Offset(0f, y), Offset(size.width, y), strokeWidth = 4.dp.toPx())
        drawLine(lineColor, Offset(0f, y), Offset(size.width, y), strokeWidth = 2.dp.toPx())
    }
}
