package app.carsearch

/** What the car search screen shows: nothing yet ([PlaceholderItem]) or a list ([ShowList]). */
internal sealed interface SearchState
