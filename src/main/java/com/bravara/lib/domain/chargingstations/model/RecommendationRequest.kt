package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep
import com.bravara.lib.domain.commons.filtering.Filter
import kotlin.math.max
import kotlin.math.min

/**
 * Defines a model which is used to request Recommendations for Charging Stations.
 *
 * A [RecommendationRequest] object contains a boundingBox (fromLatitude, fromLongitude, toLatitude, toLongitude),
 * an optional reference point (referenceLatitude, referenceLongitude) and a filter.
 */
@Keep
data class RecommendationRequest(
    private val fromLat: Double?,
    private val fromLon: Double?,
    private val toLat: Double?,
    private val toLon: Double?,
    private val referenceLat: Double?,
    private val referenceLon: Double?,
    val filter: Filter
) {
    /**
     * Builds query parameters without the filter; a null value leaves its key out, and each bound
     * pair needs both ends.
     */
    fun createQueryMap(): Map<String, String> = HashMap<String, String>().apply {
        if (fromLat != null && toLat != null) {
            // Latitudes are sorted, so 52.0 and 48.0 give fromLat 48.0, toLat 52.0.
            put("fromLat", min(fromLat, toLat).toString())
            put("toLat", max(fromLat, toLat).toString())
        }
        if (fromLon != null && toLon != null) {
            // Longitudes are passed on in the order given, never swapped.
            put("fromLon", fromLon.toString())
            put("toLon", toLon.toString())
        }
        if (referenceLat != null) put("referenceLat", referenceLat.toString())
        if (referenceLon != null) put("referenceLon", referenceLon.toString())
    }
}
