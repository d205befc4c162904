package app.ui.color

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Colour helpers of the data bindings and view stylers (view colours as ARGB ints).
 */
object ColorTools {

    /**
     * The colour with its alpha replaced by [fraction] (0.0 transparent to 1.0 opaque); e.g. 0.5
     * gives the half-transparent look of a disabled button, 0.0 the transparent start of a fade.
     */
    @JvmStatic
    fun withAlpha(fraction: Double, color: Int): Int =
        ColorUtils.setAlphaComponent(color, (fraction.coerceIn(0.0, 1.0) * 255).roundToInt())
}
