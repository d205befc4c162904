/*
 * Gson model pairing a state value string with its updatedAt Long; both are declared non-null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingPointStateDto(
    @SerializedName("value") val value: String,
    @SerializedName("updatedAt") val updatedAt: Long
) : Serializable
