package app.binding

import android.app.Activity

/**
 * Filter of activities: ForegroundTracker and ActivityCallbackDispatcher pass on only the
 * activities for which apply returns true.
 */
fun interface DataBinder {
    fun apply(activity: Activity): Boolean
}
