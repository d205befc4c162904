package app.carsearch

/**
 * Equality follows the list contents, so states with equal items compare equal and hash alike.
 */
internal data class ShowList(val items: List<SearchListItem>) : SearchState
