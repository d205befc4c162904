package sheet

import app.bridge2.DelegatingAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import callback.SheetCallback
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sheet controller of the finder's bottom sheets (the station list tabs, the location preview,
 * the route sheet and the legend): the members that the app uses of the R8-merged class in
 * sheet/BottomSheetController.kt, which also holds a message-centre view holder's members.
 */
abstract class BottomSheetController {
    @JvmField
    var state: Int = 0

    /**
     * setUp stores a FinderSheetBehavior here. The casts in this class throw ClassCastException if
     * it holds any other non-null value, and do nothing while it is null.
     */
    @JvmField
    var sheet: Any? = null
    val data: Any?

    constructor(state: Int, sheet: String?, data: String?) {
        this.state = state
        this.sheet = sheet
        this.data = data
    }

    /**
     * Leaves sheet null, so the sheet operations are no-ops until setUp runs.
     */
    constructor() {
        data = mapOf(0 to true, 1 to true)
    }

    abstract fun isCollapsible(): Boolean
    abstract fun setLoading(loading: Boolean)

    open fun onStateChanged(newState: Int) {}

    open fun onDismissed() {}

    open fun onSlideOffset(slideOffset: Float) {}

    open fun setUp(
        bottomSheetView: ViewGroup, dimView: View, parent: CoordinatorLayout,
        offset: Int, peekHeight: Int, closeOnTouchOutside: Boolean
    ) {
        // The sheet must be a direct CoordinatorLayout child with a FinderSheetBehavior attached.
        // Otherwise this throws IllegalArgumentException before any view or behavior is touched.
        val params = bottomSheetView.layoutParams as? CoordinatorLayout.LayoutParams
            ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

        val behavior = params.behavior as? FinderSheetBehavior<*>
            ?: throw IllegalArgumentException("The view is not associated with FinderSheetBehavior")

        this.sheet = behavior

        // Hide the dim view on default
        dimView.visibility = View.GONE
        dimView.alpha = 0f
        behavior.hideable = true

        // Hide the sheet on default
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN, false)
        // Sheets that are not collapsible switch state without animation.
        behavior.skipAnimation = !isCollapsible()

        // Null if no view in the sheet carries the "flap" tag.
        val flap = bottomSheetView.findViewWithTag<ImageView>("flap")

        val callback = SheetCallback()
        callback.dimView = dimView
        callback.controller = this
        callback.closeOnTouchOutside = closeOnTouchOutside
        callback.behavior = behavior
        callback.flap = flap
        behavior.bottomSheetCallback = callback

        // This is used to adjust the height of sheet according to coordinator layout
        bottomSheetView.post(
            SheetLayoutRunnable(
                bottomSheetView,
                parent,
                offset,
                this,
                peekHeight
            )
        )
    }

    /**
     * Chooses the target from the current state: an expanded sheet is hidden, any other is expanded.
     */
    open fun toggleSheet() {
        val behavior = sheet as FinderSheetBehavior<*>?
        if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            hideSheet(this)
        } else {
            expandSheet(this)
        }
    }

    /**
     * Back from STATE_EXPANDED, the one expandSheet sets, collapses or hides the sheet. From any other
     * state, including hidden, it expands the sheet. Without a behavior it does nothing.
     */
    open fun handleBack() {
        val behavior = sheet as FinderSheetBehavior<*>?
        if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (isCollapsible()) {
                hideSheet(this)
            } else {
                hide(false)
            }
        } else {
            expandSheet(this)
        }
    }

    open fun hide(animate: Boolean) {
        (sheet as FinderSheetBehavior<*>?)?.setState(BottomSheetBehavior.STATE_HIDDEN, animate)
    }

    /** Expands the sheet, as the back action does from a hidden sheet. */
    open fun open() {
        expandSheet(this)
    }

    open val isHidden: Boolean
        get() {
            val behavior = sheet as FinderSheetBehavior<*>?
            return behavior?.state == BottomSheetBehavior.STATE_HIDDEN
        }

    companion object {
        @JvmField
        var sharedInstance: DelegatingAdapter? = null

        /**
         * Set by the finder for its tab pager: the sheet's callback passes it the expanded state
         * when the sheet expands or collapses.
         */
        @JvmField
        var pagerSlideCallback: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun hideSheet(controller: BottomSheetController) {
            // Collapsible sheets stop at STATE_COLLAPSED instead of the fully hidden STATE_HIDDEN
            // that isHidden checks.
            val state = if (controller.isCollapsible()) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
            (controller.sheet as FinderSheetBehavior<*>?)?.setState(state, false)
        }

        @JvmStatic
        fun expandSheet(controller: BottomSheetController) {
            (controller.sheet as FinderSheetBehavior<*>?)?.setState(BottomSheetBehavior.STATE_EXPANDED, false)
        }

        /**
         * Only direct children are checked. On the active page, an expanded sheet gives nested
         * scrolling to the NestedScrollView and a collapsed one to the RecyclerView, never both.
         * Everywhere else both are off, and other view types are left untouched.
         */
        @JvmStatic
        fun setNestedScrollingForChildren(
            view: ViewGroup, shouldEnable: Boolean,
            isExpanded: Boolean
        ) {
            for (i in 0 until view.childCount) {
                val nestedScrollView = view.getChildAt(i) as? NestedScrollView

                val recyclerView = view.getChildAt(i) as? RecyclerView

                if (shouldEnable && isExpanded) {
                    nestedScrollView?.isNestedScrollingEnabled = true
                    recyclerView?.isNestedScrollingEnabled = false
                } else if (shouldEnable && !isExpanded) {
                    nestedScrollView?.isNestedScrollingEnabled = false
                    recyclerView?.isNestedScrollingEnabled = true
                } else {
                    nestedScrollView?.isNestedScrollingEnabled = false
                    recyclerView?.isNestedScrollingEnabled = false
                }
            }
        }

        @JvmStatic
        fun updatePagerNestedScrolling(viewPager: ViewPager, currentPosition: Int, isExpanded: Boolean) {
            // The index counts only ViewGroup children, in view order. currentPosition must match
            // that order for the right page to get nested scrolling.
            viewPager.children
                .filterIsInstance<ViewGroup>()
                .forEachIndexed { index, pageView ->
                    if (index == currentPosition) {
                        setNestedScrollingForChildren(pageView, true, isExpanded)
                    } else {
                        setNestedScrollingForChildren(pageView, false, isExpanded)
                    }
                }
        }
    }
}
