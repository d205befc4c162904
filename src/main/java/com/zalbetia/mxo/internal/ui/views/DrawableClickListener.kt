package com.zalbetia.mxo.internal.ui.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/** Touch listeners that report a tap on one compound drawable of a [TextView]. */
internal object DrawableClickListener {

    /**
     * Calls [onDrawableClick] when a touch ends on the end drawable of [view]; other touches go on
     * to the view's own handling.
     */
    abstract class RightDrawableClickListener(private val view: TextView) : View.OnTouchListener {

        abstract fun onDrawableClick(): Boolean

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            val drawable = view.compoundDrawablesRelative[2] ?: return false
            val drawableStart = view.width - view.paddingRight - drawable.bounds.width()
            val onDrawable = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                event.x <= view.paddingLeft + drawable.bounds.width()
            } else {
                event.x >= drawableStart
            }
            return event.action == MotionEvent.ACTION_UP && onDrawable && onDrawableClick()
        }
    }
}
