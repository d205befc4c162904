package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A point on the map as the backend sends it, in degrees. Gson ignores Kotlin nullability here, so
 * a missing coordinate reads as 0.0.
 */
@Keep
data class GeoPointDto(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) : Serializable
