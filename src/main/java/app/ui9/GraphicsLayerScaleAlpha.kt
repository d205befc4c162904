/*
 * Sets one scale on both axes and one alpha on a graphics layer, for use as a graphicsLayer block.
 */
package app.ui9

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerScaleAlpha(
    private val scale: Float,
    private val alpha: Float,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) = with(layer) {
        scaleX = scale
        scaleY = scale
        this.alpha = this@GraphicsLayerScaleAlpha.alpha
    }
}
