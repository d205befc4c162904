/*
 * Holds one charging-station search hit as Gson reads it from JSON, mapping keys such as name and
 * distanceInKm onto differently named properties.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep data class ChargingStationSearchResultDto(
        @SerializedName("distanceInKm") val myDistanceToInKm: Float,
        @SerializedName("name") val description: String,
        @SerializedName("shortAddress") val shortAddress: String,
        @SerializedName("viewPort") val viewPort: ViewPortDto,
        @SerializedName("lat") val latitude: Double,
        @SerializedName("lon") val longitude: Double)
