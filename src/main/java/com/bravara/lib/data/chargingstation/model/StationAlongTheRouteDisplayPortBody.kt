/*
 * Display-port part of the route request: the corners of the visible map, a divisor and a grouping
 * flag, each nullable and defaulting to null.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StationAlongTheRouteDisplayPortBody(
    @SerializedName("divisor") val divisor: Int? = null,
    @SerializedName("fromLat") val fromLat: Double? = null,
    @SerializedName("fromLon") val fromLon: Double? = null,
    @SerializedName("grouping") val grouping: Boolean? = null,
    @SerializedName("toLat") val toLat: Double? = null,
    @SerializedName("toLon") val toLon: Double? = null,
)
