/*
 * Holds the filter criteria sent as a JSON body when searching for charging stations along a
 * route. SerializedName fixes each JSON key, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Most criteria default to null, but minimumNumberOfIxvaVel defaults to 1 and
 * includeOtherOperators to true. pointOfInterestCategories has no default and must be passed, even
 * as null. showHandicappedAccessible is sent as handicappedAccessible.
 */
@Keep
data class StationAlongTheRouteFilterBody(
    @SerializedName("alwaysOpen")
    val alwaysOpen: Boolean? = null,

    @SerializedName("authenticationMethods")
    val authenticationMethods: List<String?>? = null,

    @SerializedName("currentlyAvailable")
    val currentlyAvailable: Boolean? = null,

    @SerializedName("maxPowerInKw")
    val maxPowerInKw: Double? = null,

    @SerializedName("minPowerInKw")
    val minPowerInKw: Double? = null,

    @SerializedName("operators")
    val operators: List<String?>? = null,

    @SerializedName("payment")
    val payment: Boolean? = null,

    @SerializedName("plugTypes")
    val plugTypes: Set<String?>? = null,

    @SerializedName("priceGroups")
    val priceGroups: List<String>? = null,

    @SerializedName("freeCharging")
    val freeCharging: Boolean? = null,

    @SerializedName("handicappedAccessible")
    var showHandicappedAccessible: Boolean? = null,

    @SerializedName("minimumNumberOfIxvaVel")
    val minimumNumberOfIxvaVel: Int = 1,

    @SerializedName("priceLimit")
    val priceLimit: Double? = null,

    @SerializedName("includeOtherOperators")
    var includeOtherOperators: Boolean = true,

    @SerializedName("pointOfInterestCategories")
    var pointOfInterestCategories: List<PointOfInterestCategoryDto>?
)
