@file:JvmName("ViewUtils")

package com.zalbetia.mxo.internal.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Helper function to get a [LayoutInflater] for this object.
 *
 * @return this objects [LayoutInflater] instance.
 */
internal fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this.context)

/**
 * Inflate an Android [view][View] from a resource ID.
 *
 * @param resource The resource ID.
 * @param attachToRoot Determine whether to attached the new view to its root.
 */
@Suppress("SameParameterValue")
internal fun ViewGroup.inflate(@LayoutRes resource: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)

/**
 * Set the left, top, right bottom margins to the this [View's][View] [ViewGroup.MarginLayoutParams].
 * Set the left, top, right bottom padding to the this [View].
 *
 * @param left Size in pixels for the left margin
 * @param top Size in pixels for the top margin
 * @param right Size in pixels for the right margin
 * @param bottom Size in pixels for the bottom margin
 */
internal fun View.setMarginPadding(left: Int, top: Int, right: Int, bottom: Int) {
    // The same four values go to both margins and padding. Example: 8 gives 8px margins and 8px
    // padding.
    setMargins(left, top, right, bottom)
    // Padding is set even when the margins were skipped for lacking MarginLayoutParams.
    setPadding(left, top, right, bottom)
}

/**
 * Set the left, top, right, and bottom margins to the [ViewGroup.MarginLayoutParams] if present.
 *
 * @param left Size in pixels for the left margin
 * @param top Size in pixels for the top margin
 * @param right Size in pixels for the right margin
 * @param bottom Size in pixels for the bottom margin
 */
internal fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Does nothing when layoutParams is null or is not a MarginLayoutParams.
    this.layoutParams.takeIf { it is ViewGroup.MarginLayoutParams }?.let { params ->
        (params as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
        // A new layout is requested only when margins actually changed.
        this.requestLayout()
    }
}
