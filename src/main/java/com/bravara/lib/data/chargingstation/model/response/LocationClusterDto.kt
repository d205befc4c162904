package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing a `LocationClusterDto` object.
 *
 * @property maxPowerInKw: The maximum power of a charging location in kW.
 * @property allChargePointCount: The total amount of charging points in the given location.
 * @property fastChargeOperator: The fast charge operator of the charging location.
 * @property shouldBeTreatedLikeEnBW: Indicates if it should be treated like a station of the app's own operator.
 * @property mapFocusViewPort: [ViewPortDto]
 * @property pinLocation: The geo point of the cluster pin.
 *
 */
@Keep
data class LocationClusterDto(
    @SerializedName("maxPowerInKw")
    val maxPowerInKw: Double,
    @SerializedName("allChargePointCount")
    val allChargePointCount: Int,
    @SerializedName("fastChargeOperator")
    val fastChargeOperator: String,
    @SerializedName("shouldBeTreatedLikeEnBW")
    val shouldBeTreatedLikeEnBW: Boolean?,
    @SerializedName("mapFocusViewPort")
    val mapFocusViewPort: ViewPortDto?,
    @SerializedName("pinLocation")
    val pinLocation: GeoPointDto?
) : Serializable
