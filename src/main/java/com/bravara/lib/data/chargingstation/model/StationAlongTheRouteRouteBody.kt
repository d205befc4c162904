/*
 * Wraps the route geometry as nested coordinate lists, sent under the JSON key coordinates.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StationAlongTheRouteRouteBody(
    @SerializedName("coordinates")
    val coordinates: List<List<Double>>? = null
)
