/*
 * Makes a CoordinatorLayout child act as a bottom sheet that rests at a collapsed offset, at an
 * expanded offset or, when hideable, below the parent. It moves between these through touch drags,
 * nested scrolling from a scrolling descendant, and setState. onLayoutChild must run first: it
 * measures the parent, derives expandedOffset and collapsedOffset from the peek height, and places
 * the child for the current state. It also creates the ViewDragHelper and stores weak references
 * to the sheet and its nested-scrolling child, which the touch and scroll callbacks dereference.
 * Each movement ends either directly in applyState or, when ViewDragHelper still has distance to
 * cover, in STATE_SETTLING with a posted SettleRunnable. applyState drives the SheetCallback's
 * icon, content and controller, while dispatchOnSlide reports the sheet position as a fraction.
 */
package com.bravara.lib.mobile_ui.finder.bottomsheet

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.callbacks.AttributeIds
import callback.SheetCallback
import com.bravara.ev.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.max
import sheet.SheetSavedState

/**
 * An interaction behavior plugin for a child view of [CoordinatorLayout] to make it work
 * as a bottom sheet.
 */
class FinderSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    /**
     * The state is collapsed until setState, a restore or a gesture changes it, so the first
     * layout places the sheet at collapsedOffset.
     */
    var state = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * The sheet reads this when choosing a settle target in onStopNestedScroll. applyState instead
     * reads the flag from the callback's own behavior to decide whether the expand icon rotates.
     */
    var skipAnimation = false
    var hideable = false
    var touchingScrollChild = false
    /**
     * The sheet is weakly referenced and assigned only in onLayoutChild, after viewDragHelper
     * exists, so a non-null viewRef implies the helper is ready.
     */
    var viewRef: WeakReference<View?>? = null
    /**
     * When set, peekHeight is recomputed on every layout from the parent size rather than taken
     * from setPeekHeight.
     */
    var peekHeightAuto = false
    /**
     * This is the y of the last ACTION_DOWN. MOVE events compare against it to decide when the
     * touch slop has been passed.
     */
    var initialY = 0
    var activePointerId = 0
    /**
     * This is the child top when fully expanded: parentHeight minus child height, clamped at 0. It
     * is recomputed on each layout.
     */
    var expandedOffset = 0
    /**
     * This is the child top when collapsed. It is never above expandedOffset after a layout.
     */
    var collapsedOffset = 0
    /**
     * This is lazily loaded from a dimension resource the first time an auto peek height is
     * computed, with 0 meaning not loaded yet.
     */
    var peekHeightMin = 0;
    var bottomSheetCallback: SheetCallback? = null
    internal var peekHeight = 0
    /**
     * This holds the dy of the latest nested pre-scroll, and its sign tells onStopNestedScroll
     * which way the gesture ended. It is reset to 0 in onStartNestedScroll.
     */
    var lastNestedScrollDy: Int = 0
    /**
     * This becomes true once onNestedPreScroll has handled the tracked child during the current
     * nested scroll. onStopNestedScroll settles only when it is set.
     */
    var nestedScrolled: Boolean = false
    var parentHeight: Int = 0

    /** Reference to the nested scrolling child found inside the bottom sheet. */
    var nestedScrollingChildRef: WeakReference<View?>? = null
    /**
     * Each touch stream gets a fresh tracker: reset recycles it on ACTION_DOWN and the next event
     * obtains a new one.
     */
    var velocityTracker: VelocityTracker? = null

    /*
     * Set when a touch stream started outside the bottom sheet (and outside its scrolling
     * child) or while the sheet was not shown; such events are ignored.
     */
    var ignoreEvents: Boolean = false

    /*
     * Set when a state was requested before the sheet was laid out; cleared once a state
     * is applied.
     */
    var stateSetPending: Boolean = false

    var viewDragHelper: ViewDragHelper? = null

    /**
     * ViewDragHelper is created with this callback in onLayoutChild.
     */
    val dragCallback = SheetDragCallback(this)

    constructor() {}

    /**
     * Peek height, hideable and skipAnimation are read from the styled attributes at fixed
     * indices. The TypedArray is recycled before returning.
     */
    constructor(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.mainAttrs)
        val value = typedArray.peekValue(10)
        // A missing value, or one whose raw data is not -1, is read as a dimension defaulting to
        // -1. Otherwise the raw -1 is passed on, which setPeekHeight treats as PEEK_HEIGHT_AUTO.
        if (value == null || value.data != -1) {
            setPeekHeight(typedArray.getDimensionPixelSize(10, -1))
        } else {
            setPeekHeight(value.data)
        }
        hideable = typedArray.getBoolean(9, false)
        skipAnimation = typedArray.getBoolean(13, false)
        typedArray.recycle()
        ViewConfiguration.get(context).scaledMaximumFlingVelocity
    }

    /**
     * Sets the height of the bottom sheet in the collapsed state. Use -1 to configure the sheet
     * to peek automatically at 16:9 ratio keyline.
     *
     */
     fun setPeekHeight(peekHeight: Int) {
        // In auto mode only the flag is set, and onLayoutChild later computes the actual height
        // from the parent size.
        if (peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
            if (peekHeightAuto) {
                return
            }
            peekHeightAuto = true
        } else {
            // The call does nothing unless it switches out of auto mode or changes the value,
            // which avoids needless relayouts.
            if (peekHeightAuto || this.peekHeight != peekHeight) {
                peekHeightAuto = false
                this.peekHeight = max(0, peekHeight)
                // collapsedOffset is adjusted at once, for example to 1620 for a parent 1920 tall
                // with a peek of 300. The next layout recomputes it as max(parentHeight -
                // peekHeight, expandedOffset).
                collapsedOffset = parentHeight - peekHeight
            } else {
                return
            }
        }
        // A relayout is requested only while collapsed, because only the collapsed position
        // depends on the peek height.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            val view = viewRef?.get()
            view?.requestLayout()
        }
    }

    /**
     * Sets the state of the bottom sheet. The bottom sheet will transition to that state with
     * animation.
     *
     */
    fun setState( newState: Int, animate:Boolean) {
        if (newState == state) {
            return
        }

        val ref = viewRef
        // Before the first layout, only the three resting states are accepted. stateSetPending
        // stops onRestoreInstanceState from overwriting the request, and onLayoutChild positions
        // the sheet from it.
        if (ref == null) {
            // The view is not laid out yet; modify state and let onLayoutChild handle it later
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED ||
                (hideable && newState == BottomSheetBehavior.STATE_HIDDEN)) {
                state = newState
                stateSetPending = true
            }
            return
        }
        val child = ref.get() ?: return

        // Start the animation; wait until a pending layout if there is one.
        val rootView = child.getParent()
        // If a layout is pending, settling is posted so that it uses the offsets that layout will
        // compute instead of stale ones.
        if (rootView != null && rootView.isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
            child.post(Runnable { startSettling(child, newState, animate) })
        } else {
            startSettling(child, newState, animate)
        }
    }

    /**
     * This maps a resting state to its target top, and any other state throws. When the sheet
     * already sits there, the state is applied directly with no animation.
     */
    fun startSettling(child: View, state: Int, isAnimate: Boolean) {
        val top: Int
        top = if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            collapsedOffset
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            expandedOffset
        } else if (hideable && state == BottomSheetBehavior.STATE_HIDDEN) {
            parentHeight
        } else {
            throw IllegalArgumentException("Illegal state argument: $state")
        }
        // smoothSlideViewTo returns true while movement remains. The state becomes SETTLING and a
        // SettleRunnable carrying the target state and animate flag is posted on the next
        // animation frame.
        if (viewDragHelper!!.smoothSlideViewTo(child, child.left, top)) {
            applyState(BottomSheetBehavior.STATE_SETTLING, isAnimate)
            // Post the settle on animation.
            ViewCompat.postOnAnimation(child, SettleRunnable(this, child, state, isAnimate))
        } else {
            applyState(state, isAnimate)
        }
    }

    /** Stores the new state and updates the callback's expand icon, content and controller. */
    fun applyState(@BottomSheetBehavior.State state: Int, isAnimate: Boolean) {
        // Repeating a state is a no-op, so the callback side effects below run once per
        // transition. DRAGGING and SETTLING are only stored.
        if (this.state == state) {
            return
        }
        this.state = state
        stateSetPending = false
        // viewRef is dereferenced with !!, so this is only reached after the first layout.
        if (viewRef!!.get() != null) {
            val callback = bottomSheetCallback
            if (callback != null) {
                val expandIcon = callback.expandIcon
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        callback.controller.onDismissed()
                        // The icon rotates to 180 degrees over 250 ms, and back to 0 when
                        // collapsing, unless the callback's behavior has skipAnimation set.
                        if (!callback.behavior.skipAnimation && expandIcon != null) {
                            expandIcon.animate()?.rotationX(180.0f)?.setDuration(250L)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        callback.expandedContent.visibility = View.GONE
                        if (!callback.behavior.skipAnimation && expandIcon != null) {
                            expandIcon.animate()?.rotationX(0.0f)?.setDuration(250L)
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        callback.controller.setLoading(isAnimate)
                        callback.expandedContent.visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * The fraction is 0 at collapsedOffset and 1 at expandedOffset. For example, with collapsed
     * 720 and expanded 200, a top of 460 gives 260/520 = 0.5.
     */
    fun dispatchOnSlide(top: Int) {
        val bottomSheet = viewRef!!.get()
        if (bottomSheet != null && bottomSheetCallback != null) {
            // Below the collapsed position the fraction turns negative, reaching -1 at
            // parentHeight. For example, with parent 1920 and collapsed 720, a top of 1320 gives
            // -600/1200 = -0.5.
            if (top > collapsedOffset) {
                val offset = (collapsedOffset - top).toFloat() / (parentHeight - collapsedOffset)
                bottomSheetCallback?.onSlide(bottomSheet, offset)
            } else {
                val offset = (collapsedOffset - top).toFloat() / (collapsedOffset - expandedOffset)
                bottomSheetCallback?.onSlide(bottomSheet, offset)
            }
        }
    }

    /**
     * This is a depth-first, pre-order search that returns the view itself or the first descendant
     * with nested scrolling enabled. It returns null when none is found.
     */
    fun findScrollingChild(view: View): View? {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }
        if (view is ViewGroup) {
            var i = 0
            val count = view.childCount
            while (i < count) {
                val scrollingChild = findScrollingChild(view.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
                i++
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // A hidden sheet marks the stream as ignored and never intercepts.
        if (!child.isShown()) {
            ignoreEvents = true
            return false
        }
        val action = event.actionMasked
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears the pointer id and drops the previous velocity tracker.
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchingScrollChild = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false
                    return false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                initialY = event.y.toInt()
                val scroll: View? = if (nestedScrollingChildRef != null) nestedScrollingChildRef!!.get() else null
                // A down on the scrolling child records its pointer, so the stream is not ignored
                // even if that point lies outside the sheet.
                if (scroll != null && parent.isPointInChildBounds(
                        scroll,
                        x,
                        initialY
                    )
                ) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    touchingScrollChild = true
                }
                // The stream is ignored only when the down hit neither the scrolling child nor the
                // sheet.
                ignoreEvents =
                    (activePointerId == MotionEvent.INVALID_POINTER_ID && !parent.isPointInChildBounds(
                        child,
                        x,
                        initialY
                    ))
            }
            else -> {
            }
        }
        if (!ignoreEvents && viewDragHelper!!.shouldInterceptTouchEvent(event)) {
            return true
        }
        val scroll = nestedScrollingChildRef!!.get()
        // A vertical MOVE is also stolen when it started outside the scrolling child, is not
        // already dragging, and has travelled past the touch slop from initialY.
        return (action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents && state != BottomSheetBehavior.STATE_DRAGGING && !parent.isPointInChildBounds(
            scroll,
            event.x.toInt(),
            event.y.toInt()
        ) && Math.abs(initialY - event.y) > viewDragHelper!!.touchSlop)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // fitsSystemWindows is copied from the parent so that the parent's layout applies window
        // insets to the sheet as well.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            ViewCompat.setFitsSystemWindows(child, true)
        }
        // The top is captured before the parent relayout so that a sheet caught mid-drag or
        // mid-settle can be put back where it was.
        val savedTop = child.top
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection)
        // Offset the bottom sheet
        parentHeight = parent.height
        val peekHeight: Int
        if (peekHeightAuto) {
            if (peekHeightMin == 0) {
                peekHeightMin =
                    parent.resources.getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min)
            }
            // For example, a 1080 x 1920 parent gives 1920 - 1080*9/16 = 1920 - 607 = 1313, unless
            // peekHeightMin is larger.
            peekHeight = max(peekHeightMin, parentHeight - parent.width * 9 / 16)
            this.peekHeight = peekHeight
        } else {
            peekHeight = this.peekHeight
        }
        // Continuing the example, a 1200 tall child gives expandedOffset 720, and collapsedOffset
        // = max(1920 - 1313, 720) = 720, so collapsing never goes above the expanded position.
        expandedOffset = max(0, parentHeight - child.height)
        collapsedOffset = max(parentHeight - peekHeight, expandedOffset)
        // These offsets are added to the position the parent has just given the child.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, expandedOffset)
        } else if (hideable && state == BottomSheetBehavior.STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight)
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset)
        } else if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        // Both references are refreshed on each layout, so a replaced scrolling child is picked
        // up.
        viewRef = WeakReference(child)
        nestedScrollingChildRef = WeakReference(findScrollingChild(child))
        return true
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        // Flings from views other than the tracked scrolling child are left alone.
        if (target != nestedScrollingChildRef!!.get()) {
            return false
        }

        // Until the sheet is expanded, the fling is consumed so the content does not fling while
        // the sheet is partly open. Once expanded, the base behavior decides.
        return state != BottomSheetBehavior.STATE_EXPANDED || super.onNestedPreFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            velocityY
        )
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        if (target != nestedScrollingChildRef!!.get()) {
            return
        }
        val currentTop = child.top
        val newTop = currentTop - dy

        // With dy > 0 the sheet rises by dy but stops at expandedOffset. For example, a top of
        // 300, an expanded offset of 100 and a dy of 250 consume only 200, and the rest goes to
        // the scrolling child.
        if (dy > 0) {
            // Upward
            if (newTop < expandedOffset) {
                consumed[1] = currentTop - expandedOffset
                ViewCompat.offsetTopAndBottom(child, -consumed[1])
                applyState(BottomSheetBehavior.STATE_EXPANDED, true)
            } else {
                consumed[1] = dy
                ViewCompat.offsetTopAndBottom(child, -dy)
                applyState(BottomSheetBehavior.STATE_DRAGGING, true)
            }
        } else if (dy < 0) {
            // Scrolling down
            if (!target.canScrollVertically(-1)) {
                // A sheet that is not hideable is clamped at collapsedOffset, while a hideable one
                // may be dragged below it.
                if (newTop > collapsedOffset
                    && !hideable) {
                    consumed[1] = currentTop - collapsedOffset
                    ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    applyState(BottomSheetBehavior.STATE_COLLAPSED, true)
                } else {
                    consumed[1] = dy
                    ViewCompat.offsetTopAndBottom(child, -dy)
                    applyState(BottomSheetBehavior.STATE_DRAGGING, true)
                }
            }
        }

        dispatchOnSlide(child.top)
        lastNestedScrollDy = dy
        nestedScrolled = true
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        val ss = state as SheetSavedState
        // getSuperState is asserted non-null.
        super.onRestoreInstanceState(parent, child, ss.getSuperState()!!)
        // Intermediate states are restored as collapsed state
        if (ss.sheetState == BottomSheetBehavior.STATE_DRAGGING || ss.sheetState == BottomSheetBehavior.STATE_SETTLING) {
            this.state = BottomSheetBehavior.STATE_COLLAPSED
            stateSetPending = false
        } else if (!stateSetPending) {
            this.state = ss.sheetState
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        // The current state is saved together with the base behavior's state, and intermediate
        // states are folded into collapsed on restore.
        return SheetSavedState(
            super.onSaveInstanceState(parent, child), state
        )
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        // Per-gesture tracking is reset, and only vertical nested scrolls are accepted.
        lastNestedScrollDy = 0
        nestedScrolled = false
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {
        val top = child.top
        // A sheet sitting exactly at expandedOffset is marked expanded regardless of which view
        // scrolled.
        if (top == expandedOffset) {
            applyState(BottomSheetBehavior.STATE_EXPANDED, true)
            return
        }

        if (nestedScrollingChildRef == null || target != nestedScrollingChildRef!!.get() || !nestedScrolled) {
            return
        }

        // Settle to the expanded state unless one of the rules below picks another state.
        var targetState = BottomSheetBehavior.STATE_EXPANDED
        var targetOffset = expandedOffset
        // For example, with parentHeight 1000 and expandedOffset 200, a last dy of 0 gives a
        // threshold of 500, while a non-zero dy gives 100.
        val threshold = if (lastNestedScrollDy == 0) {
            parentHeight * 0.3f + expandedOffset
        } else {
            0.5f * expandedOffset
        }
        // For a downward or still end, the lower threshold is three times the threshold: 300 in
        // the example, so a top of 400 collapses. A hideable sheet below collapsedOffset hides
        // instead.
        if (lastNestedScrollDy <= 0) {
            val lowerThreshold = threshold * 3.0f
            if (!skipAnimation) {
                if (hideable && child.top > collapsedOffset) {
                    targetState = BottomSheetBehavior.STATE_HIDDEN
                    targetOffset = parentHeight
                } else if (child.top > lowerThreshold) {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED
                    targetOffset = collapsedOffset
                }
            } else if (hideable && child.top > lowerThreshold) {
                targetState = BottomSheetBehavior.STATE_HIDDEN
                targetOffset = parentHeight
            }
        } else {
            // For an upward end, the sheet collapses when its visible height is under peekHeight +
            // threshold. With peek 150 and threshold 100, that means visible height below 250.
            val visibleHeight = Math.abs(parentHeight - child.top)
            if (!skipAnimation && (visibleHeight < peekHeight || visibleHeight < peekHeight + threshold)) {
                // Settle to the collapsed state.
                targetState = BottomSheetBehavior.STATE_COLLAPSED
                targetOffset = collapsedOffset
            }
        }

        // Settling mirrors startSettling: it animates through SETTLING when the helper has
        // distance to cover, and otherwise applies the target directly.
        if (viewDragHelper!!.smoothSlideViewTo(child, child.left, targetOffset)) {
            applyState(BottomSheetBehavior.STATE_SETTLING, true)
            ViewCompat.postOnAnimation(
                child, SettleRunnable(this, child, targetState, true)
            )
        } else {
            applyState(targetState, true)
        }
        nestedScrolled = false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown) {
            return false
        }
        val action = event.actionMasked
        // A new down during an active drag is claimed without feeding the drag helper.
        if (state == BottomSheetBehavior.STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true
        }

        viewDragHelper?.processTouchEvent(event)
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the bottom sheet in case it is not captured and the touch slop is passed.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (Math.abs(initialY - event.y) > viewDragHelper!!.touchSlop) {
                viewDragHelper!!.captureChildView(child, event.getPointerId(event.actionIndex))
            }
        }
        // Events of a stream that started outside the sheet are reported as unhandled.
        return !ignoreEvents
    }

    private fun reset() {
        // ViewDragHelper.INVALID_POINTER and MotionEvent.INVALID_POINTER_ID are both -1, so the
        // check in onInterceptTouchEvent sees this as no pointer.
        activePointerId = ViewDragHelper.INVALID_POINTER
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

}
