/*
 * Gson body for one location reference plus a nullable profileId, kept from shrinking by @Keep.
 */
package com.bravara.lib.data.charginglocation.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaticChargingLocationDetailBody(
    @SerializedName("locationReference") val locationReference: String,
    @SerializedName("profileId") val profileId: Long?,
)
