/*
 * Carries a charging-station lookup: an optional area given by two corners, optional user
 * coordinates, a FilterDto and a result cap. createQueryMap turns these into string query
 * parameters, and toEntity copies them into a ChargingStationsRequest. The five filter properties
 * expose filter fields that createQueryMap does not write.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import entities.ChargingStationsRequest

@Keep
data class GetChargingStationsDataDto(
    private val fromLat: Double?,
    private val fromLon: Double?,
    private val toLat: Double?,
    private val toLon: Double?,
    private val myLat: Double?,
    private val myLon: Double?,
    private val filter: FilterDto,
    val maxResults: Int?,
) : Serializable {
    /**
     * These are read from filter once, at construction. Because they sit in the class body, they
     * take no part in the data class's equals, hashCode or copy.
     */
    val plugTypes = filter.plugTypes
    val operators = filter.operators
    val authenticationMethods = filter.authenticationMethods
    val priceGroups = filter.priceGroups
    val freeCharging = filter.freeCharging

    fun createQueryMap(): MutableMap<String, String> {
        val queryMap = mutableMapOf<String, String>()

        myLat?.let {
            queryMap["myLat"] = it.toString()
        }
        myLon?.let {
            queryMap["myLon"] = it.toString()
        }

        // ensuring fromLat < toLat
        if (fromLat != null && toLat != null) {
            // For example, fromLat 52.5 and toLat 48.1 are written as fromLat "48.1" and toLat
            // "52.5". Neither key is written unless both values are non-null.
            queryMap["fromLat"] = min(fromLat, toLat).toString()
            queryMap["toLat"] =  max(fromLat, toLat).toString()
        }

        // longitudes are passed on as given
        if (fromLon != null && toLon != null) {
            queryMap["fromLon"] = fromLon.toString()
            queryMap["toLon"] = toLon.toString()
        }

        // The value is converted to Double first, so it is sent in decimal form; for example, 50
        // becomes "50.0".
        filter.minPower?.let {
            queryMap["minPower"] = it.toDouble().toString()
        }

        filter.maxPower?.let {
            queryMap["maxPower"] = it.toDouble().toString()
        }

        filter.showAlwaysOpen?.let {
            queryMap["alwaysOpen"] = it.toString()
        }

        filter.showOpenOnly?.let {
            queryMap["available"] = it.toString()
        }

        // These two keys are written on every call, whatever the filter holds.
        queryMap["useFilter"] = "false"
        queryMap["grouping"] = "false"

        return queryMap
    }

    /**
     * Unlike createQueryMap, this keeps the latitudes in the order given and also passes
     * maxResults through.
     */
    fun toEntity(): ChargingStationsRequest =
        ChargingStationsRequest(
            fromLat = fromLat,
            fromLon = fromLon,
            toLat = toLat,
            toLon = toLon,
            myLat = myLat,
            myLon = myLon,
            filter = filter.toEntity(),
            maxResults = maxResults)

}
