/*
 * Gson body sending the ids list as locationReferenceIds together with a LocationDto under
 * deviceLocation, both required.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.LocationDto
import com.google.gson.annotations.SerializedName

@Keep
data class StaticRecommendedChargingLocationBody(
    @SerializedName("locationReferenceIds") val ids: List<String>,
    @SerializedName("deviceLocation") val deviceLocation: LocationDto,
)
