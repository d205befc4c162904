/*
 * Keeps the favourite-location ids in the shared cache in step with the remote favourites API. Add
 * and remove change the cache only after the response parses without throwing, so a failed call
 * leaves the cache unchanged. Auth failures are rethrown as domain errors. Fetching all ids
 * replaces the cached set, while any other failure returns an empty list.
 */
package app.sellator

import app.misc.TaggedHolder
import com.bravara.lib.data.charginglocation.api.FavoriteChargingLocationApi
import com.bravara.lib.data.charginglocation.dto.FavoriteLocationReferenceIdsDto
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import app.favorites.FavoriteChargingLocationsCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import app.charging6.toDomainError
import voucher.CreditMapper

class FavoriteChargingLocationRepository(
    private val errorHandler: TaggedHolder,
    private val favoriteApi: FavoriteChargingLocationApi,
    val favoritesCache: FavoriteChargingLocationsCache,
    creditMapper: CreditMapper
) {

    suspend fun addFavorite(chargingLocationId: String) {
        try {
            val response = favoriteApi.addFavorite(chargingLocationId)
            TaggedHolder.parseResponseAllowEmpty(errorHandler, response)
            // update applies the change as an atomic compare-and-set on the state flow, so
            // concurrent add and remove calls do not overwrite each other.
            favoritesCache.favoriteIds.update { it + chargingLocationId }
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }

    suspend fun getFavoriteLocationIds(): List<String> {
        return try {
            val response = favoriteApi.getAllFavorites()
            val dto = errorHandler.parseResponse<FavoriteLocationReferenceIdsDto>(response, false)
            // A null body becomes an empty list, which then replaces the cached ids.
            val ids = dto?.locationReferenceIds ?: emptyList()
            favoritesCache.replaceIds(ids)
            ids
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure yields an empty list instead of propagating; the cached
            // favourites stay as they were.
            emptyList()
        }
    }

    suspend fun removeFavorite(chargingLocationId: String) {
        try {
            val response = favoriteApi.removeFavorite(chargingLocationId)
            TaggedHolder.parseResponseAllowEmpty(errorHandler, response)
            favoritesCache.favoriteIds.update { it - chargingLocationId }
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }
}
