/*
 * Builds a state-aware GradientDrawable background and wraps it in a BorderedDrawable with the
 * given border width and offset. The fill color comes from fillColor, and the CornerSpec supplies
 * stroke size, stroke color and corner radii. Missing colors fall back to transparent, and a
 * missing spec gives no stroke and square corners. When the view is disabled, both colors are
 * dimmed.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import app.chargemap.filter.roundFloatToInt
import app.image.DisplayUtils
import app.pager.ColorResolver
import app.pager.CornerSpec
import graphics.ColorBlend
import widget.BorderedDrawable

class ShapeBackgroundFactory(
    val shape: ShapeType,
    val borderWidth: Float,
    val borderOffset: Float,
    val cornerRadius: CornerSpec?,
    val fillColor: ColorResolver?,
) {
    fun createDrawable(context: Context, enabled: Boolean): BorderedDrawable {
        val backgroundColor = fillColor?.resolve(context) ?: Color.TRANSPARENT
        // The CornerSpec size is truncated to whole dp before conversion, e.g. 1.5 becomes 1 dp,
        // and then pixels.
        val borderSizePx = cornerRadius?.size?.let {
            DisplayUtils.dpToPx(context, it.toInt()).toInt()
        } ?: 0
        val borderColor = cornerRadius?.color?.resolve(context) ?: Color.TRANSPARENT

        val shapeDrawable = GradientDrawable().apply {
            shape = this@ShapeBackgroundFactory.shape.drawableShape
            val adjustedFill = effectiveColor(backgroundColor, enabled)
            setColor(adjustedFill)
            val adjustedStroke = effectiveColor(borderColor, enabled)
            setStroke(borderSizePx, adjustedStroke)

            // corners receives ContextAction kind 0 as its dp-to-pixel converter, which produces
            // the radii array.
            val radiiPx = this@ShapeBackgroundFactory.cornerRadius?.run {
                corners(ContextAction(context, 0))
            }
            if (radiiPx != null) {
                cornerRadii = radiiPx
            } else {
                cornerRadius = 0f
            }
        }

        return BorderedDrawable(
            shapeDrawable,
            borderWidth,
            borderOffset,
            null
        )
    }

    private fun effectiveColor(parentColor: Int, enabled: Boolean): Int =
        if (enabled) {
            parentColor
        } else {
            // White's alpha of 255 times 0.38 gives 96.9, which rounds to 97. That translucent
            // white is blended with the original color to show the disabled look.
            ColorBlend.blend(ColorBlend.withAlpha(Color.WHITE, (Color.alpha(Color.WHITE) * 0.38f).roundFloatToInt()), parentColor)
        }

    /**
     * Shared state sets, where a negated attribute means that state must be false.
     */
    companion object {
        @JvmField
        val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
        @JvmField
        val DISABLED_CHECKED_STATE_SET = intArrayOf(
            -android.R.attr.state_enabled,
            android.R.attr.state_checked
        )
        @JvmField
        val EMPTY_STATE_SET = StateSet.NOTHING
        @JvmField
        val DISABLED_UNCHECKED_STATE_SET = intArrayOf(
            -android.R.attr.state_enabled,
            -android.R.attr.state_checked
        )
    }
}
