package app.ui

import android.view.View
import android.widget.TextView

/** Helpers for the app's plain views. */
object ViewUtils {

    /** Shows [text] in [view]; a null or empty text hides the view instead (GONE). */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
