/*
 * Describes one favorite charging station parsed by Gson, with charge point counts, accessibility,
 * a location preview and a visibility flag.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FavoriteChargingStationDto(
    @SerializedName("unknownChargePointCount") val unknownChargePointCount: Int? = null,
    @SerializedName("availableChargePointCount") val availableChargePointCount: Int? = null,
    @SerializedName("allChargePointCount") var allChargePointCount: Int? = null,
    @SerializedName("handicappedAccessible") var handicappedAccessible: Boolean? = null,
    @SerializedName("locationPreview") var chargingStationPreviewDto: LocationPreviewDto? = null,
    @SerializedName("isHiddenWithActiveProfile")
    var isHiddenWithActiveProfile: Boolean? = null
) : Serializable
