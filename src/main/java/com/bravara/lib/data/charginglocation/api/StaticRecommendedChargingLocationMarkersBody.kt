/*
 * Gson request body for recommended charging location markers: the viewport as a list of strings,
 * plus an optional filter, profile id and device location.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.FilterDto
import com.bravara.lib.data.charginglocation.dto.LocationDto
import com.google.gson.annotations.SerializedName

@Keep
data class StaticRecommendedChargingLocationMarkersBody(
    @SerializedName("viewPort")
    val viewPort: List<String>,
    @SerializedName("filter")
    val filter: FilterDto?,
    @SerializedName("profileId")
    val profileId: Long?,
    @SerializedName("deviceLocation")
    val deviceLocation: LocationDto?,
)
