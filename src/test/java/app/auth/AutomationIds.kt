package app.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Taps on the app's View screens by the automation ids their bindings set (ViewUtils.setAutomationId: the content description). */
object AutomationIds {

    fun tap(activity: Activity, id: String) = tap(activity.window.decorView, id)

    fun tap(root: View, id: String) {
        val view = find(root, id) ?: throw AssertionError("no view \"$id\" on the screen")
        view.performClick()
        Screen.idle()
    }

    fun find(view: View, id: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view.contentDescription == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }
}
