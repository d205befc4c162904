/*
 * Supplies a shared marker composable that draws nothing for any marker.
 */
package app.flow

import app.charging.ChargingLocationMarker
import androidx.compose.runtime.Composable

object ComposeNoOp {
    val noOpContent: @Composable (ChargingLocationMarker) -> Unit = { }
}
