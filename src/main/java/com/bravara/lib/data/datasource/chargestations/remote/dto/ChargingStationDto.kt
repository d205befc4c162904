/*
 * Holds one charging station as read from JSON, with each Gson key mapped to a property by
 * SerializedName, and turns it into a ChargingStationEntity. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor, and keys missing from the JSON keep
 * the default values. Equality and hashing depend only on stationId, so two copies of the same
 * station with different counts or favorite flags count as the same station.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.bravara.lib.data.commons.pricing.model.PriceGroup
import com.bravara.lib.data.commons.pricing.model.PriceGroupTypeDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import qa.ChargingStationEntity

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which Gson's
 * reflective parsing relies on.
 */
@Keep
internal data class ChargingStationDto(
    @SerializedName("stationId")
    val stationId: Int? = null,
    @SerializedName("grouped")
    val isGrouped: Boolean = false,
    @SerializedName("operator")
    var operator: String? = null,
    @SerializedName("shortAddress")
    var shortAddress: String? = null,
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lon")
    var lon: Double? = null,
    @SerializedName("numberOfChargePoints")
    var sumChargePointsAmount: Int = 0,
    @SerializedName("availableChargePoints")
    var availableChargePointsAmount: Int = 0,
    @SerializedName("unknownStateChargePoints")
    var unknownChargePointsAmount: Int = 0,
    @SerializedName("plugTypes")
    var plugTypes: List<String> = arrayListOf(),
    @SerializedName("plugTypeNames")
    val plugTypeNames: List<String> = arrayListOf(),
    @SerializedName("favorite")
    var isFavorite: Boolean = false,
    @SerializedName("maxPowerInKw")
    var maxPowerInKw: Float? = null,
    @SerializedName("distanceToMyPositionInKm")
    val myDistanceToInKm: Float? = null,
    @SerializedName("viewPort")
    val viewPort: ViewPortDto? = null,
    @SerializedName("alwaysOpen")
    var isAlwaysOpen: Boolean = false,
    @SerializedName("authenticationMethods")
    var authenticationMethods: List<String> = arrayListOf(),
    @SerializedName("payment")
    val isEnbwPaymentAvailable: Boolean? = null,
    @SerializedName("hiddenWithActiveProfile")
    val hiddenWithActiveProfile: Boolean? = null,
    @SerializedName("priceGroup")
    val priceGroup: PriceGroupTypeDto? = null,
    @SerializedName("restrictions")
    val restrictions: String? = null,
    @SerializedName("openingHours")
    val openingHours: String? = null,
    @SerializedName("additionalInfo")
    val additionalInfo: String? = null,
    @SerializedName("stationSummary")
    val stationSummary: String? = null,
    @SerializedName("tariffInformations")
    val tariffInfos: List<String> = arrayListOf(),
    @SerializedName("chargePoints")
    val ixvaVel: List<ChargingPointDto>? = null,
    @SerializedName("supportInfo")
    val supportInfo: ChargingStationSupportInfoDto? = null,
    @SerializedName("parkingFeeDescriptions")
    val parkingFeeDescription: String? = null,
) : Serializable {
    // Stations are equal when they share a non-null station id.
    override fun equals(other: Any?): Boolean {
        // The exact-class check runs before the cast, so the cast that follows cannot fail, and
        // comparing with a null or a different type just returns false.
        return if (stationId == null || other == null ||
            ChargingStationDto::class.java != other.javaClass
        ) {
            // This branch also covers a null stationId, so a station with no id is never equal to
            // any object.
            false
        } else stationId == (other as ChargingStationDto).stationId
    }

    // A station with id 42 hashes to 42, matching equals. Without an id, it falls back to the
    // identity hash, which stays consistent because such an object never equals another.
    override fun hashCode(): Int = stationId ?: super.hashCode()

    // Copies each field one for one. ViewPort and supportInfo are converted only when present and
    // are otherwise null. A missing price group becomes PriceGroup.DEFAULT_GROUP, and missing
    // charge points become an empty mutable list, so the entity's price group and charge point
    // list are never null.
    fun toEntity(): ChargingStationEntity = ChargingStationEntity(
        stationId = stationId,
        isGrouped = isGrouped,
        operator = operator,
        shortAddress = shortAddress,
        lat = lat,
        lon = lon,
        sumChargePointsAmount = sumChargePointsAmount,
        availableChargePointsAmount = availableChargePointsAmount,
        unknownChargePointsAmount = unknownChargePointsAmount,
        plugTypes = plugTypes,
        plugTypeNames = plugTypeNames,
        isFavorite = isFavorite,
        maxPowerInKw = maxPowerInKw,
        myDistanceToInKm = myDistanceToInKm,
        viewPortDto = viewPort?.toEntity(),
        isAlwaysOpen = isAlwaysOpen,
        authenticationMethods = authenticationMethods,
        isEnbwPaymentAvailable = isEnbwPaymentAvailable,
        hiddenWithActiveProfile = hiddenWithActiveProfile,
        priceGroup = priceGroup?.toEntity() ?: PriceGroup.DEFAULT_GROUP,
        restrictions = restrictions,
        openingHours = openingHours,
        additionalInfo = additionalInfo,
        stationSummary = stationSummary,
        tariffInfos = tariffInfos,
        ixvaVel = ixvaVel?.map { it.toEntity() } ?: mutableListOf(),
        supportInfo = supportInfo?.toEntity(),
        parkingFeeDescription = parkingFeeDescription,
    )
}
