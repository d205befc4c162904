/*
 * Holds blocking-fee terms parsed by Gson; every field is nullable, so a missing JSON key becomes
 * null.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fee amounts are Doubles in cents, so fractional cents are kept.
 */
@Keep
data class BlockingFeeInfoDto(
  @SerializedName("freeParkingInMinutes") val freeParkingInMinutes: Int?,
  @SerializedName("blockingFeePerMinuteInCent") val blockingFeePerMinuteInCent: Double?,
  @SerializedName("maxBlockingFeePerChargingInCent") val maxBlockingFeePerChargingInCent: Double?
)
