/*
 * Gson model for a price description, holding a price type string, optional cent and minute values
 * for energy, free parking, blocking fee and blocking-fee cap, and a temporary-reduction flag.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain class rather than a data class, so instances compare by identity, not field values.
 */
@Keep
class PricingInfoDto (
  @SerializedName("priceType")
  val priceType: String,
  @SerializedName("chargePerKwhInCent")
  val chargePerKwhInCent: Double?,
  @SerializedName("freeParkingInMinutes")
  val freeParkingInMinutes: Double?,
  @SerializedName("blockingFeePerMinuteInCent")
  val blockingFeePerMinuteInCent: Double?,
  @SerializedName("maxBlockingFeePerChargingInCent")
  val maxBlockingFeePerChargingInCent: Double?,
  @SerializedName("temporaryPriceReductionActive")
  val temporaryPriceReductionActive: Boolean,
): Serializable
