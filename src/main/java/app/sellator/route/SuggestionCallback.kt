/*
 * Passes a picked item to onSelect and then calls l_2.a with owner, in that order for every kind.
 * A cast that does not match the kind throws ClassCastException before either call runs.
 */
package app.sellator.route

import app.reference.SearchResult
import places.SearchHistoryItem
import x3.l_2

class SuggestionCallback(
    val kind: Int,
    val onSelect: (Any?) -> Unit,
    val owner: l_2
) : (Any) -> Unit {

    // Kinds 0 and 1 deliver a suggestion, any other kind a history item
    override fun invoke(item: Any) {

        when (kind) {
            0 -> {
                onSelect(item as SearchResult)
                l_2.a(this.owner)
            }
            1 -> {
                onSelect(item as SearchResult)
                l_2.a(this.owner)
            }
            else -> {
                val historyItem = item as SearchHistoryItem
                onSelect(historyItem)
                l_2.a(this.owner)
            }
        }
    }
}
