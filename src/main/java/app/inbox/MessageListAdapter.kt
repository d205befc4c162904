/*
 * Shows inbox messages in a RecyclerView and diffs list updates with MessageItemDiff. Each row is
 * bound by wrapping its message in a MessageListItem that carries the click callback.
 */
package app.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bravara.ev.R
import app.message2.MessageItem
import app.ui.binding.NewsItemBinding

class MessageListAdapter(
    val onMessageClick: (@JvmSuppressWildcards MessageItem) -> Unit
) : ListAdapter<MessageItem, BindingViewHolder>(diffCallback) {

    companion object {
        /**
         * A single diff callback instance is shared by every adapter.
         */
        val diffCallback = MessageItemDiff()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val dataBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_message_info_item,
            parent,
            false
        )

        return BindingViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)

        // The cast relies on every holder being made in onCreateViewHolder from the message row
        // layout. Each bind builds a fresh MessageListItem, so the row picks up the message's
        // current selected flag.
        val dataBinding = holder.binding as NewsItemBinding

        dataBinding.apply {
            setItem(
                MessageListItem(
                    holder.itemView.context,
                    item,
                    onMessageClick
                )
            )
            executePendingBindings()
        }
    }
}
