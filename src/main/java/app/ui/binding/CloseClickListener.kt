package app.ui.binding

import app.inbox.InboxViewModel
import kotlinx.coroutines.launch

/**
 * Click action of the message center's app bar bound to [model]; [kind] selects what it does: 0 the
 * second (options) button, any other value the close button.
 */
class CloseClickListener(@JvmField val kind: Int) : () -> Unit {
    /**
     * Must be set before invoke(), or the lateinit access throws.
     */
    lateinit var model: InboxViewModel

    override fun invoke() {
        when (kind) {
            0 ->
                model.run {
                    // The expand is launched but not awaited, so the options menu opens on the list
                    // as it is now.
                    if (!isExpanded.get()) scope.launch { expand() }

                    // The selection actions (select all, unselect all, mark read, delete).
                    settings()
                }

            else ->
                model.run {
                    if (isExpanded.get()) collapse() else tracker()
                }
        }
    }
}
