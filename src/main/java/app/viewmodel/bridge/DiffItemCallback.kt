package app.viewmodel.bridge

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.message2.MessageItem

/**
 * The list-diff callback of the message center (kind 3, the only kind its adapter creates): two
 * rows are the same message when their ids match, and unchanged when the messages are equal
 * (selection included, so a selection change rebinds the row).
 */
class DiffItemCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<MessageItem>() {

    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean =
        oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean =
        oldItem == newItem
}
