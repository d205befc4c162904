/*
 * Turns an optional area and a reference point into string query parameters. Each value is set
 * only when present, so an all-null request gives an empty map.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

import com.bravara.lib.domain.commons.filtering.Filter

import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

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

    @Suppress("ComplexMethod")
    fun createQueryMap(): Map<String, String> = HashMap<String, String>().apply {
        // Latitudes are sorted so fromLat holds the smaller, while longitudes keep their order;
        // each pair needs both ends.
        fromLat?.toDouble()?.let { lat ->
            toLat?.toDouble()?.let { toLat ->
                this["fromLat"] = min(lat, toLat).toString()
                this["toLat"] = max(lat, toLat).toString()
            }
        }
        fromLon?.toDouble()?.let { lon ->
            toLon?.toDouble()?.let { toLon ->
                this["fromLon"] = lon.toString()
                this["toLon"] = toLon.toString()
            }
        }
        // The reference coordinates are independent, so one can be sent without the other.
        referenceLat?.toDouble()?.let {
            this["referenceLat"] = it.toString()
        }
        referenceLon?.toDouble()?.let {
            this["referenceLon"] = it.toString()
        }
    }
}
