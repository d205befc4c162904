package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep
import com.bravara.lib.domain.commons.filtering.Filter
import kotlin.math.max
import kotlin.math.min

/**
 * A bounding-box request for locations.
 *
 * @param fromLat   first latitude of the bounds
 * @param fromLon   first longitude of the bounds
 * @param toLat     second latitude of the bounds
 * @param toLon     second longitude of the bounds
 * @param myLat     own latitude
 * @param myLon     own longitude
 * @param filter    filter for station infrastructure
 * @param groupingDivisor optional divisor used for grouping
 * @param zoom optional zoom of the current map-view to determine whether POIs should be grouped or not
 */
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
    /**
     * Map's zoom level to determine grouping of POIs
     */
    private val zoom: Float = 0f,
    /**
     * max results for a query
     */
    val maxResults: Int? = null
) {
    companion object {
        const val ZOOM_FOR_GROUPING_THRESHOLD = 9F
        const val ZOOM_FOR_UNGROUPING_THRESHOLD = 10F
    }

    /**
     * Builds the query parameters. A parameter whose value is null is left out of the map. Both
     * latitudes are needed, and they are sorted so fromLat is the smaller one: fromLat 49.1 and
     * toLat 48.7 give fromLat=48.7, toLat=49.1. Longitudes keep the given order.
     */
    fun createQueryMap(): Map<String, String> {
        val map = HashMap<String, String>()
        if (fromLat != null && toLat != null) {
            map["fromLat"] = min(fromLat, toLat).toString()
            map["toLat"] = max(fromLat, toLat).toString()
        }
        if (fromLon != null && toLon != null) {
            map["fromLon"] = fromLon.toString()
            map["toLon"] = toLon.toString()
        }
        if (myLat != null) {
            map["myLat"] = myLat.toString()
        }
        if (myLon != null) {
            map["myLon"] = myLon.toString()
        }
        if (groupingDivisor != null) {
            map["groupingDivisor"] = groupingDivisor.toString()
        }
        // `useFilter` is always set to false
        map["useFilter"] = false.toString()
        if (maxResults != null) {
            map["maxResults"] = maxResults.toString()
        }
        // Grouping is on only below zoom 9. Zoom 8.9 gives grouping=true and zoom 9.0 gives false.
        // The default zoom of 0 turns grouping on.
        if (zoom < ZOOM_FOR_GROUPING_THRESHOLD) {
            map["grouping"] = "true"
        } else {
            map["grouping"] = "false"
        }
        return map
    }

}
