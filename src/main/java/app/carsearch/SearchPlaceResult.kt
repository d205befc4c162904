/*
 * Prediction fields kept for a row: the fetch id, title text and subtitle text.
 */
package app.carsearch

internal data class SearchPlaceResult(
    val placeId: String,
    val primaryInfo: String,
    val secondaryInfo: String
)
