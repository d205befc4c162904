package com.bravara.lib.mobile_ui.finder.bottomsheet

import android.view.View
import androidx.core.view.ViewCompat

/**
 * One animation frame of a settling [FinderSheetBehavior]: it moves the sheet on while the drag
 * helper is still settling and, once the sheet rests, applies [targetState].
 */
class SettleRunnable(
    private val behavior: FinderSheetBehavior<*>,
    private val view: View,
    private val targetState: Int,
    private val isAnimate: Boolean,
) : Runnable {

    override fun run() {
        val dragHelper = behavior.viewDragHelper
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this)
        } else {
            behavior.applyState(targetState, isAnimate)
        }
    }
}
