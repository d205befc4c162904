package app.favorites

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ids of the user's favourite charging locations, shared by the favourites repository (which
 * writes them after each add, remove or fetch) and the charging-location repository (which marks
 * markers and details as favourites). Empty until the first fetch.
 */
class FavoriteChargingLocationsCache {
    val favoriteIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /** Replaces the whole set, e.g. with the ids the backend returned. */
    fun replaceIds(ids: List<String>) {
        favoriteIds.value = ids.toSet()
    }
}
