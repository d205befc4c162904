/*
 * Gson request body of optional charge-point filters by plug type and power range, each defaulting
 * to null.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChargePointDetailFilterBody(
    @SerializedName("plugTypes")
    val plugTypes: Set<String>? = null,

    @SerializedName("maxPowerInKw")
    val maxPowerInKw: Double? = null,

    @SerializedName("minPowerInKw")
    val minPowerInKw: Double? = null,
)
