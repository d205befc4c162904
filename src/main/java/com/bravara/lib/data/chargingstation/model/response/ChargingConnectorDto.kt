/*
 * Holds one charging connector as read by Gson from JSON; every field is nullable and defaults to
 * null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingConnectorDto(

    @SerializedName("plugType")
    val plugTypeGroup: String? = null,

    @SerializedName("maxPowerInKw")
    var maxPowerInKw: Double? = null,

    @SerializedName("chargePointConnectorName")
    val chargePointConnectorName: String? = null

) : Serializable
