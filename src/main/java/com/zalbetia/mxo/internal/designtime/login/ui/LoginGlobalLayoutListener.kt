package com.zalbetia.mxo.internal.designtime.login.ui

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener responsible for tracking whether the keyboard is currently shown/closed.
 *
 * @param activityRootView Root view associated with the current layout
 * @param listener Keyboard hidden/shown listener for keyboard events
 */
internal class LoginGlobalLayoutListener(
    private val activityRootView: View,
    private val listener: KeyboardShownListener?
) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {

        /**
         * Estimated keyboard size in DP (density independent pixels).
         */
        private const val estimatedKeyboardDP = 148
    }

    /**
     * Listens for global changes to the layout of the current view's hierarchy.
     */
    override fun onGlobalLayout() {
        val displayMetrics: DisplayMetrics = activityRootView.resources.displayMetrics
        // Converts the dp estimate to pixels, e.g. 148 dp at density 2.0 gives 296 px.
        val estimatedKeyboardHeight: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            estimatedKeyboardDP.toFloat(),
            displayMetrics
        ).toInt()
        // Reuses one Rect across layout passes.
        activityRootView.getWindowVisibleDisplayFrame(visibleFrame)
        // The keyboard covers the bottom of the window, so this grows by the hidden height.
        val heightDiff: Int = activityRootView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
        val isShown = heightDiff >= estimatedKeyboardHeight
        // Only changes of state notify the listener. wasOpened starts false, so a first pass with
        // the keyboard hidden reports nothing.
        if (isShown == wasOpened) return
        wasOpened = isShown
        if (isShown) {
            listener?.onShown(heightDiff)
        } else {
            listener?.onClosed()
        }
    }

    /**
     * Whether the keyboard is currently open.
     */
    private var wasOpened = false

    /**
     * Rect structure defining the boundaries of the visible (usable) part of the screen.
     */
    private val visibleFrame = Rect()

    /**
     * Listener responsible for receiving keyboard is shown/hidden events.
     */
    interface KeyboardShownListener {

        /**
         * Keyboard closed listener.
         */
        fun onClosed()

        /**
         * Keyboard shown listener.
         */
        fun onShown(keyboardHeight: Int)
    }
}
