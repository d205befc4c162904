/*
 * Adds or removes a favorite, or loads nearby stations, through ChargingLocationSelector,
 * depending on variant.
 */
package app.chargingstations

import app.charge.ChargingLocationSelector
import app.chargingstations.model.FavouriteStationsRequest

// variant selects which favorites operation this instance performs
class FavoritesFunction(private val favoritesService: ChargingLocationSelector, private val variant: Int) : app.ui.helpers.ScreenComposables() {
    override suspend fun executeSuspend(intent: Any?): Any? {
        val service = favoritesService
        return when (variant) {
            0 -> fetchFavorites((intent as Number).toInt())
            1 -> service.loadNearby(intent as FavouriteStationsRequest)
            else -> fetchFavorites((intent as Number).toInt())
        }
    }


    /**
     * Branches on variant again: 0 adds, and any other variant that reaches here, for example 2,
     * removes; executeSuspend does not call this for variant 1.
     */
    suspend fun fetchFavorites(locationId: Int) {
        if (variant == 0) favoritesService.api.addFavorite(locationId) else
            favoritesService.api.removeFavorite(locationId)
    }
}
