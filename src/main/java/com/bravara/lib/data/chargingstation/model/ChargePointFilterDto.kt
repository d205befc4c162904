package com.bravara.lib.data.chargingstation.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

/**
 * JSON keys differ from property names, e.g. minPower is sent as minPowerInKw. Because
 * pointOfInterestCategories has no default, there is no no-arg constructor, so Gson skips the
 * defaults: absent keys leave selectedPlugTypesOfAllPresets null and minimumNumberOfIxvaVel
 * 0. Every held value must be Serializable.
 */
data class ChargePointFilterDto(
    @SerializedName("plugTypes") var plugTypes: Set<String>? = null,
    @SerializedName("minPowerInKw") var minPower: Double? = null,
    @SerializedName("maxPowerInKw") var maxPower: Double? = null,
    @SerializedName("currentlyAvailable") var showOpenOnly: Boolean? = null,
    @SerializedName("alwaysOpen") var showAlwaysOpen: Boolean? = null,
    @SerializedName("operators") var operators: List<String>? = null,
    @SerializedName("authenticationMethods") var authenticationMethods: List<String>? = null,
    @SerializedName("presetSelected") var presetFilterSelected: Int = 0,
    @SerializedName("presetPlugTypes") val selectedPlugTypesOfAllPresets: HashMap<Int, Set<String>> = HashMap(),
    @SerializedName("freeCharging") var freeCharging: Boolean? = null,
    @SerializedName("handicappedAccessible") var showHandicappedAccessible: Boolean? = null,
    @SerializedName("minimumNumberOfIxvaVel") val minimumNumberOfIxvaVel: Int = 1,
    @SerializedName("priceLimit") val priceLimit: Double? = null,
    @SerializedName("includeOtherOperators") var includeOtherOperators: Boolean = true,
    @SerializedName("pointOfInterestCategories") var pointOfInterestCategories: List<PointOfInterestCategoryDto>?
) : Serializable
