/*
 * Gson response model pairing an optional stationId with the list of ChargingPointDto entries read
 * from "chargePoints".
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class IxvaVelDto(
    @SerializedName("stationId") val stationId: Int? = null,
    @SerializedName("chargePoints") val chargePoints: List<ChargingPointDto>
) : Serializable
