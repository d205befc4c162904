/*
 * Gson model of two optional charging point features; null means the JSON key was absent or null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingPointPropertiesDto(
    @SerializedName("barrierReduced") val barrierReduced: Boolean? = null,
    @SerializedName("trailerParking") val trailerParking: Boolean? = null
) : Serializable
