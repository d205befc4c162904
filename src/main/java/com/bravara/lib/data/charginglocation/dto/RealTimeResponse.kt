/*
 * Gson wrapper exposing the JSON list "chargingLocationRealTimeData" through the property ixvaVel.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RealTimeResponse(
  @SerializedName("chargingLocationRealTimeData")
  val ixvaVel: List<ChargingLocationRealTimeDataDto>,
)
