package com.bravara.lib.mobile_ui.views

import android.widget.RelativeLayout
import com.bravara.ev.R

/**
 * Sets the hint container's top margin once the view is laid out, then hides the container.
 * With [belowStatusBar] the margin also clears the status bar.
 */
class HinterLayoutTask(
    private val hinterView: HinterView,
    private val belowStatusBar: Boolean,
) : Runnable {

    override fun run() {
        val layoutContainer = hinterView.container
        val params = layoutContainer.layoutParams as RelativeLayout.LayoutParams
        if (belowStatusBar) {
            val resources = hinterView.resources
            // If the lookup throws, the id stays -1. getIdentifier returns 0 when the name
            // is unknown. Either way the app's default_status_bar_height is used.
            var statusBarResourceId: Int = -1
            try {
                statusBarResourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
            } catch (e: Exception) {
            }
            val statusBarHeight = if (statusBarResourceId > 0) {
                resources.getDimensionPixelSize(statusBarResourceId)
            } else {
                resources.getDimensionPixelSize(R.dimen.default_status_bar_height)
            }
            // The margin is the default plus the bar height, e.g. 16 px + 24 px = 40 px.
            params.topMargin =
                resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault) + statusBarHeight
        } else {
            params.topMargin =
                hinterView.resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault)
        }
        // The params are assigned back so the changed margin takes effect.
        hinterView.container.layoutParams = params
        hinterView.hideContainer()
    }
}
