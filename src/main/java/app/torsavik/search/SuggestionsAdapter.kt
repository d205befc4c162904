/*
 * Shows BaseItemViewModel rows in a RecyclerView, inflating each row's layout from the item's
 * viewType and binding the item into it. submitFiltered stores a full list in currentItems. It
 * then either shows that list directly or, given a query, passes the query to the
 * SuggestionsFilter from getFilter. The filter narrows currentItems and submits the matches back
 * through submitList.
 */
package app.torsavik.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bravara.lib.mobile_ui.base.BaseItemViewModel

class SuggestionsAdapter : ListAdapter<BaseItemViewModel, RecyclerView.ViewHolder>(ItemViewModelDiff()), Filterable {

    /**
     * Unfiltered list the filter reads; set from currentList at construction and replaced on each
     * submitFiltered call.
     */
    var currentItems: List<BaseItemViewModel> = currentList

    //region RecyclerView Adapter Methods

    override fun getItemCount(): Int = currentList.size

    /**
     * The view type is used as a layout resource id, because onCreateViewHolder inflates it
     * directly.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false,
        )!!
        return ContractViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ContractViewHolder
        val item = getItem(position)
        val binding = holder.binding
        binding.setVariable(64, item)
        binding.executePendingBindings()
    }

    //endregion

    //region Filter Logic

    override fun getFilter(): Filter {
        return SuggestionsFilter(this)
    }

    fun submitFiltered(items: ArrayList<BaseItemViewModel>, query: String? = null) {
        currentItems = items

        if (query != null) {
            // Filtering runs off the main thread, so the shown list changes only once
            // publishResults submits the matches.
            filter.filter(query)
        } else {
            // toList copies the items, so later edits to the passed ArrayList do not reach the
            // submitted list.
            submitList(items.toList(), Runnable {})
        }
    }

    //endregion

}
