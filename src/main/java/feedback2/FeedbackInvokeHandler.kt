/*
 * Callback handed to code that expects a one-argument function; it routes each call into the
 * feedback activity according to a mode fixed at construction.
 */
package feedback2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity

/**
 * Mode 0 hides the keyboard when it receives 0; any other mode passes the received view on to the activity.
 */
class FeedbackInvokeHandler(
    private val activity: FeedbackActivity,
    private val mode: Int
): Function1<Any?, Unit> {

    override fun invoke(send: Any?) {
        when (mode) {
            0 -> {
                // The argument is cast without a check, so anything but an Int throws; Int values
                // other than 0 do nothing.
                when(send as Int) {
                    0 -> {

                        val view = activity.currentFocus
                        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)

                        view?.clearFocus()
                    }
                }
            }
            else -> {
                // Throws for a non-View argument; the view is dropped while the activity has no
                // viewPagerAdapterHolder.
                val view = send as View
                activity.viewPagerAdapterHolder?.invoke(view)
            }
        }
    }
}
