package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui5.BaseController

/**
 * A list of data-bound rows ([BaseController]s): each row's view type is its layout, inflated
 * through data binding with the row bound to variable 64 (the `item` of the row layouts). The
 * rows shown are those that match the current search text (BaseController.isBlank), so a search
 * narrows the list without losing the rows submitted.
 */
class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ItemHolder>(), Filterable {

    /** Every row submitted last, in order. */
    var allItems: List<BaseController> = emptyList()
        private set

    /** The rows shown: those of [allItems] that match [query]. */
    var items: List<BaseController> = emptyList()
        private set

    var query: String? = null
        private set

    /** Replaces the rows and shows those that match [searchText]. */
    fun submit(newItems: List<Any>, searchText: String?) {
        allItems = newItems.filterIsInstance<BaseController>()
        showMatching(searchText)
    }

    fun showMatching(searchText: String?) {
        query = searchText
        items = allItems.filter { it.isBlank(searchText) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.setVariable(ITEM_VARIABLE, items[position])
        holder.binding.executePendingBindings()
    }

    /** Filtering is cheap (a scan of the rows), so the result is the text itself. */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply { values = constraint?.toString() }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            showMatching(results?.values as String?)
        }
    }

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** The binding variable of a row layout that receives the row (BR id 64). */
        const val ITEM_VARIABLE = 64
    }
}
