/*
 * Wraps the list of ChargingLocationDetailsStaticDataDto under the JSON key "locationDetails"; the
 * list is null when that key is absent.
 */
package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingLocationDetailsStaticResponse(
    @SerializedName("locationDetails") val locationDetails: List<ChargingLocationDetailsStaticDataDto>? = null,
) : Serializable
