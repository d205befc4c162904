package app.carsearch

/**
 * This type has no state, so one shared instance serves everywhere.
 */
internal object PlaceholderItem : SearchState
