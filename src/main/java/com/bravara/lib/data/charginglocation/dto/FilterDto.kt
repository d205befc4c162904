/*
 * Bundles search filter values; all fields but onlyEnBWLocations may be null.
 */
package com.bravara.lib.data.charginglocation.dto

import androidx.annotation.Keep

@Keep
data class FilterDto(
  val plugTypes: List<String>?,
  val minPowerInKw: Double?,
  val maxPowerInKw: Double?,
  val alwaysOpen: Boolean?,
  val authenticationMethods: List<String>?,
  val handicappedAccessible: Boolean?,
  val minimumNumberOfIxvaVel: Int?,
  val onlyEnBWLocations: Boolean
)
