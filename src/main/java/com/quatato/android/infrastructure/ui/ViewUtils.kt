@file:JvmName("ViewUtils")

package com.quatato.android.infrastructure.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Returns a LayoutInflater for this View's context.
 *
 * @return LayoutInflater
 */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/**
 * Inflate the given layout id with the LayoutInflater of this ViewGroup.
 *
 * @param layoutId Resource id of the layout to inflate
 * @param attachToRoot Should the inflated layout be attached to the root? default false
 * @return inflated View
 * @throws InflateException if inflation fails.
 */
fun ViewGroup.inflate(
        @LayoutRes layoutId: Int,
        attachToRoot: Boolean = false
): View = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/**
 * Convenience method for [setMargins] and [View.setPadding]
 *
 * left, top, right, bottom values are in pixels
 */
fun View.setMarginPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
) {
    // The same four values are used as margins and as padding.
    setMargins(
            left = left,
            top = top,
            right = right,
            bottom = bottom
    )
    setPadding(
            /* left = */ left,
            /* top = */ top,
            /* right = */ right,
            /* bottom = */ bottom
    )
}

/**
 * Convenience method for [View.getLayoutParams] and [ViewGroup.MarginLayoutParams.setMargins]
 *
 * left, top, right, bottom values are in pixels
 */
fun View.setMargins(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
) {
    // Margins are set only when the layout params support them; otherwise nothing changes and no
    // layout is requested.
    if(layoutParams is ViewGroup.MarginLayoutParams) {
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(left, top, right, bottom)
        // Changing the params in place does not trigger layout by itself, so a layout pass is
        // requested.
        requestLayout()
    }
}
