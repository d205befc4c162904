/*
 * Stores one search history entry: addresses, timestamp, marker position and a bounding box given
 * by its lower-left and upper-right corners.
 */
package search


data class SearchHistoryItemEntity(
    val shortAddress: String,

    val longAddress: String,
    val timestamp: Long,
    val searchMarkerLat: Double,
    val searchMarkerLng: Double,
    val lowerLeftLat: Double,
    val lowerLeftLng: Double,
    val upperRightLat: Double,
    val upperRightLng: Double
) {
    companion object {
        /**
         * Exposes version to Java as a static field without a getter.
         */
        @JvmField
        val version = KotlinVersion(1, 2, 1)
    }
}
