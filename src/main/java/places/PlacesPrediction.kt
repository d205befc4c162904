/*
 * Holds one place suggestion with its texts, an optional distance in meters and a type.
 */
package places

data class PlacesPrediction(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String,
    val distanceMeters: Int?,
    val type: PlaceType,
)
