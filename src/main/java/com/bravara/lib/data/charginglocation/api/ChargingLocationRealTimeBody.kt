/*
 * Gson request body of ids and a nullable profileId, kept from shrinking by @Keep.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChargingLocationRealTimeBody(
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("profileId") val profileId: Long?,
)
