/*
 * Describes one charging-location image as three required strings: full URL, thumbnail URL and
 * perspective.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChargingLocationImageDto(
  @SerializedName("url") val url: String,
  @SerializedName("thumbUrl") val thumbUrl: String,
  @SerializedName("perspective") val perspective: String
)
