package com.bravara.lib.data.charginglocation.dto.marker

import androidx.annotation.Keep
import annotations.MarkerField
import com.bravara.lib.data.charginglocation.dto.GeoLocationDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Marker data for one charging location. The JSON key ixvaVel holds only a count, while the
 * point details come under points. The default values, such as score -1.0 and the null lists,
 * apply when the object is built in Kotlin code. score is the only mutable field.
 */
@Keep
data class LocationMarkerStaticDataDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("location")
    val location: GeoLocationDto,

    @property:MarkerField
    @SerializedName("ixvaVel")
    val chargingPointCount: Int,

    @property:MarkerField
    @SerializedName("maxPowerInKw")
    val maxPowerInKw: Float,

    @SerializedName("score")
    var score: Double = -1.0,

    @SerializedName("operatorType")
    val operatorType: String? = null,

    @SerializedName("isHub")
    val isHub: Boolean = false,

    @SerializedName("points")
    val points: List<ChargingPointStaticDataDto>? = null,

    @SerializedName("chargingLocationProperties")
    val chargingLocationProperties: List<String>? = null,

    @SerializedName("pointsOfInterestSubcategories")
    val pointsOfInterestSubcategories: List<String>? = null,

    @SerializedName("isAlwaysOpen")
    val isAlwaysOpen: Boolean = false,
    ) : Serializable
