/*
 * Forwards edits of a text field according to kind. After each change, kind 0 passes the new text
 * to a callback and kind 1 offers it to a channel. Any other kind copies the field's text into the
 * operator filter search query while the change is happening.
 */
package app.feedback.send

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.image2.CompositeAdapter
import app.ui.binding.OperatorFilterBinding
import kotlinx.coroutines.channels.ProducerScope

class TextChangeWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> (target as (String?) -> Unit).invoke(editable.toString())
            // trySend does not suspend, so text the channel cannot accept is dropped.
            1 -> (target as ProducerScope<String?>).trySend(editable.toString())
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1 -> {
            }
            else -> {
                // For the remaining kinds target may be null, in which case the change is ignored.
                val holder = target as CompositeAdapter?
                if (holder != null) {
                    val binding = holder.target as OperatorFilterBinding
                    // The text is read back from the bound edit field rather than taken from
                    // charSequence.
                    val searchText = (binding.editText as TextView).text.toString()
                    val viewModel = binding.viewModel
                    if (viewModel != null) {
                        val query = viewModel.searchQuery
                        if (query != null) {
                            query.value = searchText
                        }
                    }
                }
            }
        }
    }

    private fun handleBeforeText(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {
    }

    private fun handleTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {
    }

    private fun handleTextChangedAlt(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {
    }

    private fun handleAfterText(editable: Editable?) {
    }
}
