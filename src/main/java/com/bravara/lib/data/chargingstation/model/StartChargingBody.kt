/*
 * JSON body for starting a charge, carrying a plug type group and an evseId that may each be null.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StartChargingBody(
    @SerializedName("chargePlugTypeGroup") val plugTypeGroup: String?,
    @SerializedName("evseId") val evseId: String?,
)
