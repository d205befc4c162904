package app.reference

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the rows of the search list by what they show: a prediction result, a history item or a
 * section title. Rows of different kinds are never the same.
 */
class SearchListItemDiff : DiffUtil.ItemCallback<SearchListItem>() {
    override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem): Boolean =
        oldItem.viewType == newItem.viewType && content(oldItem) == content(newItem)

    override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem): Boolean =
        areItemsTheSame(oldItem, newItem)

    private fun content(item: SearchListItem): Any? = when (item) {
        is SearchResultRow -> item.result
        is SearchHistoryItemRow -> item.historyItem
        is SearchHistorySection -> item.titleResId
        else -> item
    }
}
