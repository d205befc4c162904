package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing a `LocationPreviewDto` object.
 *
 * @property stationId: The id of the charging location.
 * @property address: The address of the charging location.
 * @property operatorCode: The code of the operator of the charging location.
 * @property operatorName: The name of the operator of the charging location.
 * @property location: [GeoPointDto] Details about the location.
 * @property price: [PriceDto] for the current charging location.
 * @property maxPowerInKw: The maximum power of a charging location in kW.
 * @property myDistanceToInKm: The distance from the user's position to the current charging location in km.
 * @property ixvaVel: Details about the charging points, see [ChargingPointPlugDto].
 * @property pointOfInterestCategories: list of point of interest categories for the current location
 *
 */
@Keep
data class LocationPreviewDto(
    @SerializedName("stationId")
    val stationId: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("operatorCode")
    var operatorCode: String? = null,
    @SerializedName("operatorName")
    var operatorName: String? = null,
    @SerializedName("location")
    var location: GeoPointDto? = null,
    @SerializedName("price")
    var price: PriceDto? = null,
    @SerializedName("maxPowerInKw")
    var maxPowerInKw: Double? = null,
    @SerializedName("distanceToMyPositionInKm")
    val myDistanceToInKm: Float? = null,
    @SerializedName("ixvaVel")
    val ixvaVel: List<ChargingPointPlugDto>? = null,
    @SerializedName("pointOfInterestCategories")
    val pointOfInterestCategories: List<String>? = null
) : Serializable
