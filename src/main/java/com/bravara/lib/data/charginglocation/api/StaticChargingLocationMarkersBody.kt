/*
 * Gson body sending a viewPort list of strings and a nullable profileId, kept from shrinking by
 * @Keep.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaticChargingLocationMarkersBody(
    @SerializedName("viewPort") val viewPort: List<String>,
    @SerializedName("profileId") val profileId: Long?,
)
