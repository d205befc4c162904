/*
 * Describes the static details of one charging location as Gson reads them from JSON. Each
 * property's @SerializedName fixes its JSON key, so Kotlin names may differ: operatorName reads
 * "operator" and chargingPoleCount reads "chargingPoles".
 */
package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.GeoLocationDto
import com.bravara.lib.data.charginglocation.dto.OpeningTimesDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because id has no default, Gson finds no no-arg constructor and does not apply Kotlin defaults.
 * A missing key leaves isHub false and the non-null fields, such as id or location, null at
 * runtime. pointsOfInterest uses the dto package's PointOfInterestDto, not the one in this detail
 * package.
 */
@Keep
data class ChargingLocationDetailsStaticDataDto(
    @SerializedName("id") val id: String,
    @SerializedName("isHub") val isHub: Boolean = false,
    @SerializedName("address") val address: String?,
    @SerializedName("distanceInKm") val distanceInKm: Float?,
    @SerializedName("operatorType") val operatorType: String? = null,
    @SerializedName("operator") val operatorName: String? = null,
    @SerializedName("location") val location: GeoLocationDto,
    @SerializedName("ixvaVel") val ixvaVel: List<ChargingPointStaticDataDto>?,
    @SerializedName("chargingPoles") val chargingPoleCount: Int?,
    @SerializedName("additionalInfo") val additionalInfo: String?,
    @SerializedName("openingTimes") val openingTimes: OpeningTimesDto?,
    @SerializedName("supportHotline") val supportHotline: String?,
    @SerializedName("pointsOfInterest") val pointsOfInterest: List<com.bravara.lib.data.charginglocation.dto.PointOfInterestDto>,
    @SerializedName("authenticationTypes") val authenticationTypes: List<String>? = null,
    @SerializedName("chargingLocationProperties") val chargingLocationProperties: List<String>? = null,
) : Serializable
