package app.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewmodel.bridge.DiffItemCallback
import c7.f_2
import c7.r_2
import com.bravara.ev.R
import app.message2.MessageItem
import com.bravara.lib.mobile_ui.databinding.LayoutMessageInfoItemBinding

/**
 * Binds messages to rows, using DiffItemCallback(3) to compare list updates.
 */
class MessageListAdapter(
    val onMessageClick: (@JvmSuppressWildcards MessageItem) -> Unit
) : ListAdapter<MessageItem, BindingViewHolder>(diffCallback) {

    companion object {
        /**
         * Kept in the companion, so all adapter instances share one callback.
         */
        val diffCallback = DiffItemCallback(3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val dataBinding: r_2 = f_2.b(
            LayoutInflater.from(parent.context),
            R.layout.layout_message_info_item,
            parent,
            false
        )

        return BindingViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)

        val dataBinding = holder.binding as LayoutMessageInfoItemBinding

        dataBinding.apply {
            // A fresh MessageListItem is built on every bind. Its icon is computed from
            // message.selected at construction, so a rebind picks up selection changes.
            setItem(
                MessageListItem(
                    holder.itemView.context,
                    item,
                    onMessageClick
                )
            )
            h()
        }
    }
}
