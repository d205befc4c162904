/*
 * Makes a selection callback chosen by mode: 0 and 1 pass the value on unchanged, while other
 * modes format a date as text and skip the callback on null. Every call then hides the selector
 * and force-clears focus.
 */
package address2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import util.date.DateFormats
import java.util.Date

fun SelectionHandler(
    focusManager: FocusManager,
    callback: (Any) -> Unit,
    visibleState: MutableState<Boolean>,
    mode: Int,
) = { any: Any? ->
    when (mode) {
        0, 1 -> callback(any as Any)
        else -> {
            // A picked date is passed on as formatted text
            val date = any as Date?
            if (date != null) {
                callback(DateFormats.dateFormat.format(date))
            }
        }
    }
    visibleState.value = false
    focusManager.clearFocus(true)
}
