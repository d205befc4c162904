/*
 * Stores one search history item. insert converts it to the legacy model and runs a blocking Room
 * write, not read-only and inside a transaction, with kind 1. SearchHistoryService.insert makes
 * the same call, while its remove uses kind 0.
 */
package app.search

import app.auth.errors.ResourceHolder
import app.database.ConnectionCallback
import app.database.StateHolder
import app.misc.PlacesRepositoryHolder
import androidx.room.util.performBlocking
import places.SearchHistoryItem

class SearchHistoryWriter(
    private val searchHistoryRepository: PlacesRepositoryHolder,
    // Variant selector passed by callers; this class does not read it.
    variant: Int
) : ResourceHolder {
    fun insert(searchHistoryItem: SearchHistoryItem) {
        val stateHolder = searchHistoryRepository.api.target as StateHolder
        performBlocking(
            stateHolder.api,
            false,
            true,
            ConnectionCallback(
                owner = stateHolder,
                entity = searchHistoryItem.toLegacyModel(),
                kind = 1
            )
        )
    }
}
