package app.search

import places.SearchHistoryItem
import search.SearchHistoryItemEntity

/** A stored search-history row as the search screen's item. */
fun SearchHistoryItemEntity.toCommonModel(): SearchHistoryItem = SearchHistoryItem(
    shortAddress, longAddress, timestamp, searchMarkerLat, searchMarkerLng,
    lowerLeftLat, lowerLeftLng, upperRightLat, upperRightLng
)

/** A search-history item as the row the database stores. */
fun SearchHistoryItem.toLegacyModel(): SearchHistoryItemEntity = SearchHistoryItemEntity(
    shortAddress, longAddress, timestamp, searchMarkerLat, searchMarkerLng,
    lowerLeftLat, lowerLeftLng, upperRightLat, upperRightLng
)
