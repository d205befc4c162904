/*
 * Stores a searched address with marker coordinates and two bounding corners; only timestamp can
 * be reassigned.
 */
package places

data class SearchHistoryItem(
    val shortAddress: String,
    val longAddress: String,
    var timestamp: Long,
    val searchMarkerLat: Double,
    val searchMarkerLng: Double,
    val lowerLeftLat: Double,
    val lowerLeftLng: Double,
    val upperRightLat: Double,
    val upperRightLng: Double
)
