package com.bravara.lib.mobile_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * Enables the possibility to set a visibility behaviour which checks if the layout needs to be visible.
 *
 * @param context                   Context of the layout
 * @param attributeSet              Attributes of the layout, such as sizes etc.
 */
class VisibilityBehaviourLayout(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet, 0) {

    @JvmField
    var visibilityRule: (Int, Int) -> Int = { _, _ -> View.VISIBLE }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val width = r - l
        val height = b - t
        // Before the layout has a size, the rule is not run and the visibility stays as it was.
        if (getHeight() == 0 || getWidth() == 0) return

        // The rule gets the width and height in pixels and must return a View visibility constant.
        this.visibility = visibilityRule(width, height)
    }

    @Suppress("unused")
    fun setVisibilityBehaviour(rule: (Int, Int) -> Int) {
        visibilityRule = rule
    }

    companion object {
        const val defaultMode = 0
    }
}
