package app.reference

/**
 * One row of the search list. The adapter chooses the row layout by [viewType]: 0 a search result,
 * 1 a history item, 2 a history section header.
 */
abstract class SearchListItem(val viewType: Int)
