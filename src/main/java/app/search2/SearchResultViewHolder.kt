package app.search2

import android.content.Context
import app.pricing4.PriceFormatter
import app.base.ContextHolder
import app.reference.SearchListItem
import app.reference.SearchResult
import app.ui11.toVisibility

/**
 * title and subtitle are copied from searchResult at construction. The two listeners receive this
 * holder but read its fields only when clicked, after construction has finished.
 */
class SearchResultViewHolder(
    context: Context,
    unitConverter: PriceFormatter,
    result: SearchResult,
    onResultClick: (SearchListItem) -> Unit,
    onAutoCompleteClick: (String) -> Unit,
) : ContextHolder<Context>(context) {
    val unitConverter: PriceFormatter = unitConverter

    val searchResult: SearchResult = result

    /**
     * Item click action
     */
    val onItemPressed: (SearchListItem) -> Unit = onResultClick

    /**
     * Auto complete click action
     */
    val onAutoCompletePressed: (String) -> Unit = onAutoCompleteClick

    /**
     * Title of the search result
     */
    val title: String = searchResult.primaryInfo

    /**
     * Subtitle of the search result
     */
    val subtitle: String = searchResult.secondaryInfo

    /**
     * Computed once from whether title is non-blank. title is fixed, so this value never changes
     * afterwards.
     */
    val maxLength: Int = title.isNotBlank().toVisibility()

    /**
     * On click listener for item actions
     */
    val itemClickListener: SearchResultClickListener = SearchResultClickListener(this, 0)

    /**
     * On click listener for auto complete actions
     */
    val autoCompleteClickListener: SearchResultClickListener = SearchResultClickListener(this, 1)
}
