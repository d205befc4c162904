/*
 * Pairs per-point real-time entries with pricing and optional blocking-fee terms under a numeric
 * id.
 */
package com.bravara.lib.data.charginglocation.dto

import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.google.gson.annotations.SerializedName

/**
 * pricingInfo is typed non-null, yet reflective Gson parsing leaves it null when the key is
 * absent.
 */
data class IxvaVelRealtimeResponse(
  @SerializedName("id") val id: Long,
  @SerializedName("chargingPointRealTimeDtoList") val chargingPointRealTimeDtoList: List<ChargingPointRealTimeDataDto>,
  @SerializedName("pricingInfo") val pricingInfo: PricingInfoDtoV2,
  @SerializedName("blockingFeeInfo") val blockingFeeInfo: BlockingFeeInfoDto?
)
