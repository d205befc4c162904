package app.carsearch

/**
 * One row of the car search list: a stored history entry or a place prediction.
 */
internal sealed interface SearchListItem
