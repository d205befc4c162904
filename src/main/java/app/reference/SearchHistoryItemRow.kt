/*
 * Wraps a stored history entry as a list row of view type 1.
 */
package app.reference

import places.SearchHistoryItem

class SearchHistoryItemRow(history: SearchHistoryItem) : SearchListItem(1) {
    val historyItem: SearchHistoryItem? = history
}
