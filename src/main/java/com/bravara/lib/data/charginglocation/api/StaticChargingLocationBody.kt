/*
 * Gson body whose ids list is sent under the JSON key locationReferenceIds.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaticChargingLocationBody(
    @SerializedName("locationReferenceIds") val ids: List<String>,
)
