/*
 * Gson model of a plug entry, listing its plug type names and an availability flag; both may be
 * null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingPointPlugDto(
    @SerializedName("plugTypes") val plugTypes: List<String>? = null,
    @SerializedName("available") val available: Boolean? = null,
) : Serializable
