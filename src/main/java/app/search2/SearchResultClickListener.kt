package app.search2

import android.view.View
import app.reference.SearchResultRow

/**
 * Click handler of a search result row: [variant] 0 reports the pressed result,
 * any other value hands the combined text to the auto complete action.
 */
class SearchResultClickListener(
    holder: SearchResultViewHolder,
    variant: Int
) : View.OnClickListener {
    val variant: Int = variant
    val holder: SearchResultViewHolder = holder

    /**
     * Variant 1 puts the subtitle first: subtitle "Berlin" and title "Main St" give "Berlin, Main
     * St". Every variant other than 0 takes that path.
     */
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val viewHolder = holder
                val onItemPressed = viewHolder.onItemPressed
                val result = viewHolder.searchResult
                onItemPressed.invoke(SearchResultRow(result))
                return
            }
            else -> {
                val viewHolder = holder
                viewHolder.onAutoCompletePressed.invoke(viewHolder.subtitle + ", " + viewHolder.title)
                return
            }
        }
    }
}
