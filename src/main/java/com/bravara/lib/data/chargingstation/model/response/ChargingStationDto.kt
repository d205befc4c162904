/*
 * Holds one charging station as read from a JSON response, with each property bound to its JSON
 * key by @SerializedName so that Kotlin names can change without breaking parsing. @Keep stops
 * code shrinking from removing or renaming the class, which Gson's reflection depends on, and
 * Serializable lets instances be passed through Java serialization.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Defaults such as true for shouldBeTreatedLikeEnBW apply only when Kotlin code calls this
 * constructor. Several parameters have no default, so Gson finds no no-arg constructor and
 * allocates the object without running it, leaving absent keys at null, false or 0. Only
 * operatorCode, operator and location are var.
 */
@Keep
data class ChargingStationDto(
    @SerializedName("stationId")
    val stationId: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("operatorCode")
    var operatorCode: String? = null,
    @SerializedName("operator")
    var operator: String? = null,
    @SerializedName("location")
    var location: GeoPointDto? = null,
    @SerializedName("distanceToMyPositionInKm")
    val distanceToMyPositionInKm: Float? = null,
    @SerializedName("chargePointConnectorSummary")
    val chargePointConnectorSummary: List<ChargingConnectorDto>? = null,
    @SerializedName("chargingPoles")
    val chargingPoles: Int?,
    @SerializedName("isFavorite")
    val isFavorite: Boolean,
    @SerializedName("availableCount")
    val availableCount: Int,
    @SerializedName("unknownCount")
    val unknownCount: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("maxPowerInKw")
    val maxPowerInKw: Double?,
    @SerializedName("additionalInfo")
    val additionalInfo: String,
    @SerializedName("openingTimes")
    val openingTimes: OpeningTimesDto,
    @SerializedName("restrictions")
    val restrictions: String,
    @SerializedName("supportHotLine")
    val supportHotLine: String,
    @SerializedName("authenticationTypes")
    val authenticationTypes: List<String>,
    @SerializedName("pricingInfo")
    val pricingInfo: PricingInfoDto,
    @SerializedName("chargingLocationProperties")
    val chargingLocationProperties: ChargingLocationPropertiesDto,
    @SerializedName("pointsOfInterest")
    val pointsOfInterest: List<ChargingLocationPointsOfInterestDto>,
    @SerializedName("shouldBeTreatedLikeEnBW")
    val shouldBeTreatedLikeEnBW: Boolean? = true,
) : Serializable
