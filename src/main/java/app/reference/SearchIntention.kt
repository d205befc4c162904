package app.reference

/**
 * Why the search screen was opened: to find a place on the map, or to change the start or the end
 * of the planned route.
 */
enum class SearchIntention {
    FIND_PLACE,
    CHANGE_ROUTES_START_LOCATION,
    CHANGE_ROUTES_END_LOCATION;

    /**
     * True when the chosen place replaces one end of the planned route.
     */
    fun isChangeIntention(): Boolean =
        this == CHANGE_ROUTES_START_LOCATION || this == CHANGE_ROUTES_END_LOCATION
}
