package app.ui.click

import android.widget.CompoundButton
import app.ui.binding.NewsItemBinding

/**
 * The checkbox listener of a news item binding: a check change is written back to the bound
 * message (its selected flag and the observable the checkbox is bound to). Nothing happens while
 * no item is bound.
 */
class CheckedListener(private val binding: NewsItemBinding) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val listItem = binding.item ?: return
        listItem.message.selected = isChecked
        listItem.icon.set(isChecked)
    }
}
