package app.ui9

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

   internal class GraphicsLayerScaleFade(private val value: Float, private val mode: Int) :
        (GraphicsLayerScope) -> Unit {

        // Mode 0 only sets the alpha; any other mode scales around the bottom centre without clipping
        override fun invoke(layer: GraphicsLayerScope) {
            if (mode == 0) {
                layer.alpha = value
            } else {
                layer.scaleX = value
                layer.scaleY = value
                layer.clip = false
                // Origin (0.5, 1) is the horizontal centre of the bottom edge, so the layer
                // shrinks toward its base.
                layer.transformOrigin = TransformOrigin(0.5f, 1f)
            }
        }
    }
