/*
 * Gson model wrapping an optional geo location under JSON key "location".
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationDto(
  @SerializedName("location")
  val location: GeoLocationDto?,
)
