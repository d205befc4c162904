package com.quatato.android.infrastructure.features.login

import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

/**
 * This OnGlobalLayoutListener will notify the listener when the keyboard opens or closes.
 *
 * @param activityRootView is the root view of the activity we are listening on.
 * @param listener is the object that wants to know if the keyboard is opening or closing.
 */
class LoginGlobalLayoutListener(
    private val activityRootView: View,
    private val listener: KeyboardShownListener?
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Reused on every layout pass so the callback does not allocate.
     */
    private val visibleDisplayFrame: Rect = Rect()
    private var wasOpened: Boolean = false

    companion object {
        /**
         * This threshold is in dp. For example, at density 2.0 it becomes 296 px.
         */
        private const val estimatedKeyboardDP: Int = 148
    }

    /**
     * Sends the listener a event about if the keyboard is shown or not.
     */
    override fun onGlobalLayout() {
        val isShown: Boolean
        val displayMetrics: DisplayMetrics = activityRootView.resources.displayMetrics
        val estimatedKeyboardHeight: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            estimatedKeyboardDP.toFloat(),
            displayMetrics
        ).toInt()

        activityRootView.getWindowVisibleDisplayFrame(visibleDisplayFrame)
        // This is the root height minus the visible frame height. For example, 1920 - 1200 = 720
        // px, which is at least 296, so the keyboard counts as shown. The value also includes any
        // system bars and is passed on as the keyboard height.
        val heightDiff: Int = activityRootView.rootView.height - (visibleDisplayFrame.bottom -
                visibleDisplayFrame.top)
        isShown = heightDiff >= estimatedKeyboardHeight
        // Only transitions are reported. wasOpened starts false, so a first layout with the
        // keyboard closed reports nothing.
        if (isShown == wasOpened) {
            // Ignore the repetitive case of the listener
            return
        }
        wasOpened = isShown
        if (!isShown) {
            // Keyboard is CLOSED
            listener?.onClosed()
        } else {
            // Keyboard is OPEN.
            listener?.onShown(heightDiff)
        }
    }

    /**
     * Interface that listens for Keyboard changes.
     */
    interface KeyboardShownListener {
        /**
         * Called when the keyboard is shown.
         *
         * @param keyboardHeight The height of the keyboard in pixels.
         */
        fun onShown(keyboardHeight: Int)

        /**
         * Called when the keyboard is closed.
         */
        fun onClosed()
    }
}
