package com.bravara.lib.mobile_ui.finder.bottomsheet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The drag callback of [FinderSheetBehavior]'s ViewDragHelper: it lets the helper capture the
 * sheet, reports its moves as slides, and settles a released sheet at its expanded, collapsed or
 * hidden offset, chosen by the release velocity.
 */
class SheetDragCallback(private val behavior: FinderSheetBehavior<*>) : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
            return false
        }
        // A touch that started on the scrolling child belongs to that child.
        if (behavior.touchingScrollChild) {
            return false
        }
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED && behavior.activePointerId == pointerId) {
            // An expanded sheet whose content can still scroll up lets the content scroll first.
            val scroll = behavior.nestedScrollingChildRef?.get()
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false
            }
        }
        return behavior.viewRef?.get() === child
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        behavior.dispatchOnSlide(top)
    }

    override fun onViewDragStateChanged(state: Int) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            behavior.applyState(BottomSheetBehavior.STATE_DRAGGING, true)
        }
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val top: Int
        val targetState: Int
        if (yvel < 0) {
            // Moving up: expand.
            top = behavior.expandedOffset
            targetState = BottomSheetBehavior.STATE_EXPANDED
        } else if (behavior.hideable && shouldHide(releasedChild, yvel)) {
            top = behavior.parentHeight
            targetState = BottomSheetBehavior.STATE_HIDDEN
        } else if (yvel == 0f) {
            // Released without a fling: the nearer of the two resting offsets.
            val currentTop = releasedChild.top
            if (Math.abs(currentTop - behavior.expandedOffset) < Math.abs(currentTop - behavior.collapsedOffset)) {
                top = behavior.expandedOffset
                targetState = BottomSheetBehavior.STATE_EXPANDED
            } else {
                top = behavior.collapsedOffset
                targetState = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            top = behavior.collapsedOffset
            targetState = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (behavior.viewDragHelper!!.settleCapturedViewAt(releasedChild.left, top)) {
            behavior.applyState(BottomSheetBehavior.STATE_SETTLING, true)
            ViewCompat.postOnAnimation(releasedChild, SettleRunnable(behavior, releasedChild, targetState, true))
        } else {
            behavior.applyState(targetState, true)
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        val max = if (behavior.hideable) behavior.parentHeight else behavior.collapsedOffset
        return top.coerceIn(behavior.expandedOffset, max)
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

    override fun getViewVerticalDragRange(child: View): Int =
        if (behavior.hideable) {
            behavior.parentHeight - behavior.expandedOffset
        } else {
            behavior.collapsedOffset - behavior.expandedOffset
        }

    /**
     * A sheet released below its collapsed offset hides when, carried on by a tenth of the fling,
     * it would end more than half a peek height below that offset.
     */
    private fun shouldHide(child: View, yvel: Float): Boolean {
        if (child.top < behavior.collapsedOffset) {
            return false
        }
        val newTop = child.top + yvel * 0.1f
        return Math.abs(newTop - behavior.collapsedOffset) / behavior.peekHeight.toFloat() > 0.5f
    }
}
