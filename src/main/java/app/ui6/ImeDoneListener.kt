/*
 * Handles Next and Done from the keyboard on an input field with a top hint enabled, hiding the
 * keyboard and clearing focus in place of the default action.
 */
package app.ui6

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.bravara.lib.mobile_ui.views.InputFieldView

class ImeDoneListener(
    private val inputField: InputFieldView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action even when editText is null; false leaves the default
        // handling, such as moving focus on Next.
        return if ((actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) &&
            inputField.isTopHintEnabled) {
            val et = inputField.editText
            if (et != null) {
                val imm = inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et.windowToken, 0)
                et.clearFocus()
            }
            true
        } else {
            false
        }
    }
}
