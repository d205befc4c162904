/*
 * Supplies tutorial pages to a RecyclerView, such as the pager in WhatsNewDialog. Each row
 * inflates dialog_tutorial_item through data binding and is bound to a TutorialItemContext built
 * from the row's context and its item. The row's title click is wired to that item's optional
 * action.
 */
package listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ZendaVoBinding
import com.bravara.ev.R

class TutorialItemAdapter(items: ArrayList<TutorialItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the list passed in without copying it, so the count follows that ArrayList.
     */
    private val items: List<TutorialItem>

    init {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ZendaVoBinding>(inflater, R.layout.dialog_tutorial_item, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type, but onCreateViewHolder only ever returns
        // ItemViewHolder.
        holder as ItemViewHolder
        val item = items[position]
        with(holder.item) {
            val context = holder.itemView.context
            bind(TutorialItemContext(context, items[position]))
            title.setOnClickListener {
                // The action receives the row's root view, and a null action makes the click do
                // nothing.
                item.action?.invoke(holder.itemView)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
