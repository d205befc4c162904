package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing a `LocationPinDto` object.
 *
 * @property unknownChargePointCount: The number of charging points with unknown status.
 * @property availableChargePointCount: The number of charging points which are available.
 * @property allChargePointCount: The total amount of charging points in the given location.
 * @property handicappedAccessible: Whether the location is handicap accessible or not.
 * @property fastChargerOperator: The fast charge operator of the charging location.
 * @property shouldBeTreatedLikeEnBW: Indicates if it should be treated like a station of the app's own operator.
 * @property locationPreview: see [LocationPreviewDto]
 *
 */
@Keep
data class LocationPinDto(
    @SerializedName("unknownChargePointCount")
    val unknownChargePointCount: Int?,
    @SerializedName("availableChargePointCount")
    val availableChargePointCount: Int?,
    @SerializedName("allChargePointCount")
    val allChargePointCount: Int?,
    @SerializedName("handicappedAccessible")
    val handicappedAccessible: Boolean?,
    @SerializedName("fastChargerOperator")
    val fastChargerOperator: String?,
    @SerializedName("shouldBeTreatedLikeEnBW")
    val shouldBeTreatedLikeEnBW: Boolean?,
    @SerializedName("locationPreview")
    val locationPreview: LocationPreviewDto?
) : Serializable
