/*
 * Holds a map viewport given by its lower-left and upper-right corners. All four coordinates are
 * required and non-null, and they are copied unchanged into a ViewPort entity.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entities.ViewPort

@Keep
data class ViewPortDto(
    @SerializedName(value = "lowerLeftLat") val lowerLeftLat: Double,
    @SerializedName(value = "lowerLeftLon") val lowerLeftLon: Double,
    @SerializedName(value = "upperRightLat") val upperRightLat: Double,
    @SerializedName(value = "upperRightLon") val upperRightLon: Double
) : Serializable {
    /**
     * The corners are not checked against each other, unlike the latitude sorting in
     * GetChargingStationsDataDto.
     */
    fun toEntity(): ViewPort = ViewPort(
        lowerLeftLat = lowerLeftLat,
        lowerLeftLon = lowerLeftLon,
        upperRightLat = upperRightLat,
        upperRightLon = upperRightLon
    )
}
