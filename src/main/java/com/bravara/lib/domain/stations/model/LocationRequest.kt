/*
 * Builds a string-keyed query parameter map from an optional map area, the caller's position, a
 * grouping divisor, a result cap and the zoom level. Each optional value is written only when
 * present, and the area's coordinates only in complete pairs, while useFilter and grouping are
 * always written.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep

import com.bravara.lib.domain.commons.filtering.Filter

import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

@Keep
data class LocationRequest(
    private val fromLat: Double?,
    private val fromLon: Double?,
    private val toLat: Double?,
    private val toLon: Double?,
    private val myLat: Double?,
    private val myLon: Double?,
    val filter: Filter,
    private val groupingDivisor: Int? = null,
    private val zoom: Float = 0f,
    val maxResults: Int? = null
) {

    companion object {
        const val ZOOM_FOR_GROUPING_THRESHOLD = 9F
        const val ZOOM_FOR_UNGROUPING_THRESHOLD = 10F
    }

    @Suppress("ComplexMethod")
    fun createQueryMap(): Map<String, String> = HashMap<String, String>().apply {
        // Latitudes are sorted with min/max, so fromLat=52.5 and toLat=52.1 send fromLat "52.1"
        // and toLat "52.5"; if either is null, neither key is set.
        fromLat?.toDouble()?.let { lat ->
            toLat?.toDouble()?.let { toLat ->
                this["fromLat"] = min(lat, toLat).toString()
                this["toLat"] = max(lat, toLat).toString()
            }
        }
        // Unlike latitudes, longitudes keep their given order, but still need both ends.
        fromLon?.toDouble()?.let { lon ->
            toLon?.toDouble()?.let { toLon ->
                this["fromLon"] = lon.toString()
                this["toLon"] = toLon.toString()
            }
        }
        myLat?.toDouble()?.let {
            this["myLat"] = it.toString()
        }
        myLon?.toDouble()?.let {
            this["myLon"] = it.toString()
        }
        groupingDivisor?.let {
            this["groupingDivisor"] = it.toString()
        }

        // Always "false" here, whatever filter holds.
        this["useFilter"] = "false"
        maxResults?.let {
            this["maxResults"] = it.toString()
        }

        when {
            // Below zoom 9 grouping is requested: the default zoom 0 gives "true", while 9.0 gives
            // "false".
            zoom < ZOOM_FOR_GROUPING_THRESHOLD -> {
                this["grouping"] = "true"
            }
            else -> {
                this["grouping"] = "false"
            }
        }
    }
}
