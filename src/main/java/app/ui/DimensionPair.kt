/*
 * Holds a mutable min and max pair, built from plain ints, nullable ints, or styled view
 * attributes.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import app.resources.R

class DimensionPair(var minValue: Int, var maxValue: Int) {

    /**
     * Null bounds become 0 and Int.MAX_VALUE.
     */
    constructor(min: Int?, max: Int?) : this(min ?: 0, max ?: Int.MAX_VALUE)

    constructor(context: Context, set: AttributeSet?) : this(0, 0) {
        // Without attributes, both values stay 0.
        if (set != null) {
            val typedAttr = context.theme.obtainStyledAttributes(set, R.styleable.SizeRange, 0, 0)
            minValue = typedAttr.getDimensionPixelSize(1, 0)
            maxValue = typedAttr.getDimensionPixelSize(0, 0)
            typedAttr.recycle()
        }
    }
}
