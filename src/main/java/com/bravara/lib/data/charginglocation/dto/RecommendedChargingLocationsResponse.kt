/*
 * Gson wrapper for a "locationList" of static charging-location details; the list defaults to
 * null, so an absent key leaves it null and callers must check.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RecommendedChargingLocationsResponse(

        @SerializedName("locationList")
        val locationList: List<ChargingLocationDetailsStaticDataDto>? = null,

        ): Serializable
