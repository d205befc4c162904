/*
 * Pairs each shape's name with its GradientDrawable constant, and toString returns the lowercase
 * constant name, e.g. "ellipse".
 */
package app.ui2

import android.graphics.drawable.GradientDrawable

enum class ShapeType(
    val value: String,
    val drawableShape: Int,
) {
    RECTANGLE("rectangle", GradientDrawable.RECTANGLE),

    ELLIPSE("ellipse", GradientDrawable.OVAL);

    override fun toString(): String {
        return name.lowercase()
    }

    companion object {
    }
}
