/*
 * Sets its own visibility after each layout pass by applying a replaceable rule to its laid-out
 * width and height in pixels. By default the rule hides the layout while it is shorter than 10 dp
 * and shows it otherwise.
 */
package com.bravara.lib.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout

class VisibilityBehaviourLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 1
) :
    RelativeLayout(
        context,
        attributeSet,
        defStyle
    ) {

    /**
     * Takes width and height in pixels and returns a View visibility constant. It can be replaced
     * through setVisibilityBehaviour.
     */
    private var visibilityRule: (Int, Int) -> Int = ::computeVisibility

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Sizes come from the new bounds; for example, l = 0 and r = 300 gives w = 300. A view
        // with zero width or height keeps its current visibility.
        val w = r - l
        val h = b - t
        if (height != 0 && width != 0) {
            visibility = visibilityRule(w, h)
        }
    }

    /**
     * The new rule is not run here; it first takes effect on the next layout pass.
     */
    fun setVisibilityBehaviour(rule: (Int, Int) -> Int) {
        visibilityRule = rule
    }

    companion object {

        // Hides the layout while its laid-out height is below the converted threshold of 10
        private fun computeVisibility(w: Int, h: Int): Int {
            // Uses the system display metrics rather than this view's context. At density 2.0 this
            // is 20f, so h = 19 gives GONE and h = 20 gives VISIBLE.
            val minHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            )
            return when {
                h.toFloat() < minHeight -> GONE
                else -> VISIBLE
            }
        }
    }
}
