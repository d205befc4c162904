/*
 * Builds the string query parameters for a charging-station lookup from an optional map viewport,
 * the user's position, a grouping divisor and a Filter. Each optional value is added only when it
 * is non-null, so absent values leave their keys out of the map. The useFilter key is always
 * "false", and grouping is switched on or off by the zoom level.
 */
package com.bravara.lib.domain.stations.model

import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.min

@Keep
data class ChargingStationRequest(
    private val zoom: Float,
    private val fromLat: Double?,
    private val fromLon: Double?,
    private val toLat: Double?,
    private val toLon: Double?,
    private val myLat: Double?,
    private val myLon: Double?,
    private val groupingDivisor: Int?,
    val filter: Filter
) {
    fun createQueryMap(): Map<String, String> {
        val map = HashMap<String, String>()
        groupingDivisor?.let {
            map["groupingDivisor"] = groupingDivisor.toString()
        }
        myLat?.let {
            map["myLat"] = myLat.toString()
        }
        myLon?.let {
            map["myLon"] = myLon.toString()
        }
        // Latitude bounds are sent only as a pair and reordered so fromLat is the smaller, e.g.
        // fromLat 52.5 and toLat 48.1 give fromLat "48.1" and toLat "52.5", while longitudes below
        // keep their given order.
        if (fromLat != null && toLat != null) {
            map["fromLat"] = min(fromLat, toLat).toString()
            map["toLat"] = max(fromLat, toLat).toString()
        }
        if (fromLon != null && toLon != null) {
            map["fromLon"] = fromLon.toString()
            map["toLon"] = toLon.toString()
        }
        filter.getMinPower()?.let {
            // Power bounds are sent in double form, so a bound of 22 becomes "22.0".
            map["minPower"] = it.toDouble().toString()
        }
        filter.getMaxPower()?.let {
            map["maxPower"] = it.toDouble().toString()
        }
        filter.alwaysOpen?.let {
            map["alwaysOpen"] = it.toString()
        }
        filter.available?.let {
            map["available"] = it.toString()
        }
        filter.handicappedAccessible?.let {
            map["handicappedAccessible"] = it.toString()
        }

        map["useFilter"] = "false"

        // Grouping is only enabled below the zoom threshold
        if (this.zoom < ZOOM_FOR_GROUPING_THRESHOLD) {
            map["grouping"] = "true"
        } else {
            map["grouping"] = "false"
        }
        return map
    }

    companion object {
        const val ZOOM_FOR_GROUPING_THRESHOLD = 9f
    }
}
