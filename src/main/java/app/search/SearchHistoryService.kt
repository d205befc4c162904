package app.search

import app.auth.errors.ResourceHolder
import app.database.ConnectionCallback
import app.database.StateHolder
import app.editing.SwitchFunction1
import app.misc.PlacesRepositoryHolder
import androidx.room.util.performBlocking
import places.SearchHistoryItem
import places.SelectedPlace
import search.SearchHistoryItemEntity

class SearchHistoryService(
    private val searchHistoryRepository: PlacesRepositoryHolder,
    // Variant selector passed by callers; this class does not read it.
    variant: Int
) : ResourceHolder {
    /**
     * Read-only query outside a transaction. The result is cast to a list of entities, and each
     * one becomes a common model in the same order. An empty result gives an empty list.
     */
    fun getHistory(): ArrayList<SearchHistoryItem> {
        val stateHolder = searchHistoryRepository.api.target as StateHolder
        return (performBlocking(
            stateHolder.api,
            true,
            false,
            SwitchFunction1(21)
        ) as List<SearchHistoryItemEntity>).map { searchHistoryItemEntity: SearchHistoryItemEntity ->
            searchHistoryItemEntity.toCommonModel()
        } as ArrayList<SearchHistoryItem>
    }

    /**
     * Same transactional write as SearchHistoryWriter.insert, except that the discriminator is 0
     * instead of 1.
     */
    fun remove(searchHistoryItem: SearchHistoryItem) {
        val stateHolder = searchHistoryRepository.api.target as StateHolder
        performBlocking(
            stateHolder.api,
            false,
            true,
            ConnectionCallback(
                owner = stateHolder,
                entity = searchHistoryItem.toLegacyModel(),
                kind = 0
            )
        )
    }

    /** Every stored search, as getHistory returns it. */
    fun getAll(): List<SearchHistoryItem> = getHistory()

    /** Stores a picked place as a history entry stamped with the current time. */
    fun save(place: SelectedPlace) {
        val viewport = place.viewport
        insert(
            SearchHistoryItem(
                shortAddress = place.shortAddress,
                longAddress = place.longAddress,
                timestamp = System.currentTimeMillis(),
                searchMarkerLat = place.location.latitude,
                searchMarkerLng = place.location.longitude,
                // Without a viewport the entry's bounds collapse onto the marker.
                lowerLeftLat = viewport?.bottomLeft?.latitude ?: place.location.latitude,
                lowerLeftLng = viewport?.bottomLeft?.longitude ?: place.location.longitude,
                upperRightLat = viewport?.topRight?.latitude ?: place.location.latitude,
                upperRightLng = viewport?.topRight?.longitude ?: place.location.longitude,
            )
        )
    }

    /** Makes an entry the newest: it is stored again with the current time. */
    fun moveToTop(searchHistoryItem: SearchHistoryItem) {
        remove(searchHistoryItem)
        insert(searchHistoryItem.copy(timestamp = System.currentTimeMillis()))
    }

    /** The same transactional write as SearchHistoryWriter.insert (discriminator 1). */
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
