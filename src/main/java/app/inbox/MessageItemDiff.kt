package app.inbox

import androidx.recyclerview.widget.DiffUtil
import app.message2.MessageItem

/**
 * Compares inbox rows for list updates: the same message id is the same row, and a row changes
 * when any of its fields (read state, selection ...) does.
 */
class MessageItemDiff : DiffUtil.ItemCallback<MessageItem>() {
    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean = oldItem == newItem
}
