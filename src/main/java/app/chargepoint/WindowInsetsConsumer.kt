package app.chargepoint

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

class WindowInsetsConsumer : View.OnApplyWindowInsetsListener {
    /** Dispatches the insets to each child and consumes the system window insets if any child consumed them. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        var hasConsumed = false
        if (view is ViewGroup) {
            // Every child gets the same original insets, so one child's consumption does not
            // affect its siblings. The loop also visits all children.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val childResult = child.dispatchApplyWindowInsets(insets)
                if (childResult.isConsumed) {
                    hasConsumed = true
                }
            }
            if (hasConsumed) return insets.consumeSystemWindowInsets()
        }
        // Views that are not ViewGroups, or where no child consumed, get the insets back
        // unchanged.
        return insets
    }
}
