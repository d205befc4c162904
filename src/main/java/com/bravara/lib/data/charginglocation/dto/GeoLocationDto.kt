/*
 * A serializable latitude and longitude pair stored as Doubles.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GeoLocationDto(
  val latitude: Double,
  val longitude: Double
) : Serializable
