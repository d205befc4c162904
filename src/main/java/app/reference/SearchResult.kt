/*
 * One autocomplete prediction for display: its place id, two text lines, type and optional
 * distance.
 */
package app.reference

import places.PlaceType

data class SearchResult(
    val placeId: String,
    val primaryInfo: String,
    val secondaryInfo: String,
    val distanceInKm: Double? = null,
    val distanceText: String? = null,
    val type: PlaceType,
)
