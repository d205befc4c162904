/*
 * Shows autocomplete results first, followed by stored search history grouped into date sections,
 * each with a header row. Every call to applyFilter rebuilds the whole list from items and from
 * getHistory, and lets ListAdapter diff it against the previous one. updateItems replaces the
 * results and then refilters. Row clicks and deletes go back through the constructor callbacks,
 * and the view type of each item picks the layout and binding used.
 */
package app.reference

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.pricing4.PriceFormatter
import app.search2.SearchResultViewHolder
import app.session2.ColorGradientParser
import app.time.DateGrouper
import app.ui.binding.TextItemBinding
import app.ui.binding.TitleBinding
import app.ui.binding.MessageActionBinding
import app.ui.span.HighlightedItemView
import app.ui.view.ContextBoundView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bravara.ev.R
import places.SearchHistoryItem
import java.util.Locale

class SearchResultsAdapter(
    private val unitConverter: PriceFormatter,
    private val onDeleteItem: (SearchHistoryItem) -> Unit,
    private val onResultClick: (SearchListItem) -> Unit,
    private val onAutoCompleteClick: (String) -> Unit,
    private val getHistory: () -> List<SearchHistoryItem>,
) : ListAdapter<SearchListItem, SearchViewHolder>(DIFF_CALLBACK) {
    /**
     * Latest autocomplete results. The view model reads its size to decide whether to show the
     * empty placeholder.
     */
    val items = ArrayList<SearchResult>()
    /**
     * Kept so bound history rows can highlight the current query.
     */
    private var query: String? = null

    /**
     * At construction the list holds all stored history and no results.
     */
    init {
        applyFilter(null)
    }

    /**
     * The query filters only history, never the results, and must already be lowercase. For
     * example, "ber" keeps "Berlin Hbf" and drops "Munich".
     */
    fun applyFilter(query: String?) {
        this.query = query
        val list = items
            .map {
                SearchResultRow(it)
            }

        val storedItem = getHistory()
            .filter {
                it.shortAddress.lowercase(Locale.getDefault()).contains(query ?: "")
            }
        val dateGrouper = DateGrouper()
        // Entries are sorted newest first before grouping. Because groupBy keeps first-appearance
        // order, sections come out in the order of their newest entry, computed against the
        // current time.
        val groupedHistory = storedItem
            .sortedWith(compareByDescending { it.timestamp })
            .groupBy { dateGrouper.getSection(it.timestamp, System.currentTimeMillis()) }

        val historyList = mutableListOf<SearchListItem>()
        for ((section, items) in groupedHistory) {
            historyList.add(SearchHistorySection(ColorGradientParser(section.descriptionResId, 9)))
            historyList.addAll(items.map { SearchHistoryItemRow(it) })
        }

        submitList(list + historyList)
    }

    /**
     * The query is lowercased here, so callers may pass raw text.
     */
    fun updateItems(query: String?, newItems: List<SearchResult>) {
        items.clear()
        items += newItems
        applyFilter(query?.lowercase(Locale.getDefault()))
    }

    private fun deleteSearchHistoryItem(item: SearchHistoryItem) {
        onDeleteItem(item)
    }

    /**
     * Wrapping the item in a history row sends the click down the view model's view type 1 branch.
     */
    private fun searchHistoryItemClicked(item: SearchHistoryItem) {
        onResultClick(SearchHistoryItemRow(item))
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        // Type 1 is a history row and 2 a section header; any other type uses the result layout.
        val layout = when (viewType) {
            1 -> R.layout.layout_search_history_item
            2 -> R.layout.layout_search_history_section
            else -> R.layout.layout_search_result_item
        }
        val b_ = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layout,
            parent,
            false
        )!!
        return SearchViewHolder(b_)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.run {
            val binding = holder.binding
            // Each branch casts the binding to the class of the layout chosen for that view type.
            // A history row without an item is left unbound.
            when (val item = getItem(holder.adapterPosition)) {
                is SearchHistorySection -> {
                    (binding as TitleBinding).setItem(
                        ContextBoundView(
                            this.itemView.context,
                            item.titleResId
                        )
                    )
                }

                is SearchHistoryItemRow -> {
                    val historyItem = item.historyItem ?: return
                    (binding as TextItemBinding).setModel(
                        HighlightedItemView(
                            context = this.itemView.context,
                            model = historyItem,
                            query = query,
                            deleteItem = ::deleteSearchHistoryItem,
                            onItemClicked = ::searchHistoryItemClicked
                        )
                    )
                }

                is SearchResultRow -> {
                    val searchResult = item.result
                    (binding as MessageActionBinding).setItem(
                        SearchResultViewHolder(
                            context = this.itemView.context,
                            unitConverter = unitConverter,
                            result = searchResult,
                            onResultClick = onResultClick,
                            onAutoCompleteClick = onAutoCompleteClick,
                        )
                    )
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = SearchListItemDiff()
    }
}
