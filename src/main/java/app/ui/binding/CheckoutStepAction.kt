package app.ui.binding

import app.inbox.AllChecked
import app.inbox.InboxViewModel
import app.inbox.NoneChecked
import app.inbox.PartlyChecked
import app.messages.InboxItem
import kotlinx.coroutines.launch

/**
 * Click action bound to [target]; [kind] selects what it does.
 */
class CheckoutStepAction(@JvmField val kind: Int) : () -> Any? {
    /**
     * Must be set before invoke(), or the lateinit access throws.
     */
    lateinit var target: InboxViewModel

    override fun invoke(): Any? {
        when (kind) {
            0 ->
                target.run {
                    // The expand is launched but not awaited, so the selection below uses the list
                    // as it is now.
                    if (!isExpanded.value) scope.launch { toggleExpand() }

                    val molecules: List<InboxItem> = listAdapter.currentList

                    // All items checked (or none present), none checked, or a mix of both.
                    when {
                        // An empty list counts as AllChecked.
                        molecules.isEmpty() || molecules.all(InboxItem::isChecked) -> AllChecked
                        molecules.none(InboxItem::isChecked) -> NoneChecked

                        else -> PartlyChecked
                    }.also (onSelectionChanged::invoke)
                }

            else ->
                target.run {
                    if (isExpanded.value) collapse() else onClose()
                }
        }
        return null
    }
}
