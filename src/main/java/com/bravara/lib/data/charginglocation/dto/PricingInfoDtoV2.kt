/*
 * Reduced pricing model with only price type and optional per-kWh cents, and equality by identity
 * since it is not a data class.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class PricingInfoDtoV2 (
  @SerializedName("priceType")
  val priceType: String,
  @SerializedName("chargePerKwhInCent")
  val chargePerKwhInCent: Double?,
): Serializable
