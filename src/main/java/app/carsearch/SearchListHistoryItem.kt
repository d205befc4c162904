/*
 * Wraps a stored history entry as a row that selectPlace resolves without any fetch.
 */
package app.carsearch

import places.SearchHistoryItem

internal data class SearchListHistoryItem(val historyItem: SearchHistoryItem) : SearchListItem
