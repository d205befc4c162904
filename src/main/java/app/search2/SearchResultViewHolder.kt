package app.search2

import android.content.Context
import app.pricing4.PriceFormatter
import app.base.ContextHolder
import app.reference.DispatchingFunctionReference
import app.reference.SearchResult
import textutils.TextHelpers

/**
 * title and subtitle are copied from searchResult at construction. The two listeners receive this
 * holder but read its fields only when clicked, after construction has finished.
 */
class SearchResultViewHolder(
    context: Context,
    unitConverter: PriceFormatter,
    searchResult: SearchResult,
    onItemPressed: DispatchingFunctionReference,
    onAutoCompletePressed: DispatchingFunctionReference,
) : ContextHolder<Context>(context) {
    val unitConverter: PriceFormatter = unitConverter

    val searchResult: SearchResult = searchResult

    /**
     * Item click action
     */
    val onItemPressed: DispatchingFunctionReference = onItemPressed

    /**
     * Auto complete click action
     */
    val onAutoCompletePressed: DispatchingFunctionReference = onAutoCompletePressed

    /**
     * Title of the search result
     */
    val title: String = searchResult.title

    /**
     * Subtitle of the search result
     */
    val subtitle: String = searchResult.subtitle

    /**
     * Computed once from whether title is non-blank. title is fixed, so this value never changes
     * afterwards.
     */
    val maxLength: Int = TextHelpers.toVisibility(TextHelpers.isNotNullOrBlank(title))

    /**
     * On click listener for item actions
     */
    val itemClickListener: SearchResultClickListener = SearchResultClickListener(this, 0)

    /**
     * On click listener for auto complete actions
     */
    val autoCompleteClickListener: SearchResultClickListener = SearchResultClickListener(this, 1)
}
