/*
 * Carries live data for one location with a string id: optional pricing plus its per-point
 * real-time entries.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also needs PricingInfoDtoV2 and ChargingPointRealTimeDataDto
 * to be Serializable.
 */
@Keep
data class ChargingLocationRealTimeDataDto(
  @SerializedName("id") val id: String,
  @SerializedName("pricingInfo") val pricingInfo: PricingInfoDtoV2?,
  @SerializedName("points") val ixvaVel: List<ChargingPointRealTimeDataDto>
) : Serializable
