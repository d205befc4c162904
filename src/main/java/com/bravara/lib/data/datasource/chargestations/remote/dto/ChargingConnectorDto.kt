/*
 * Reads one connector of a charging point from JSON and turns it into a ChargingConnector entity,
 * which ChargingPointDto.toEntity does for each connector in its list.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entity.ChargingConnector

/**
 * Since every parameter has a default, the class can be built with no arguments, so a missing
 * cableAttached key reads as false.
 */
@Keep
data class ChargingConnectorDto(
    @SerializedName("cableAttached") var isCableAttached: Boolean = false,
    @SerializedName("chargePlugTypeGroup") val plugTypeGroup: String? = null,
    @SerializedName("maxPowerInKw") var maxPowerInKw: Double? = null,
    @SerializedName("plugTypeName") val plugTypeName: String? = null,
    @SerializedName("tariffInfo") val tariffInfo: TariffInfoDto? = null
) : Serializable {
  /**
   * Fields are passed by position, so their order must match the ChargingConnector constructor; a
   * null tariffInfo stays null.
   */
  fun toEntity(): ChargingConnector = ChargingConnector(
      isCableAttached,
      plugTypeGroup,
      maxPowerInKw,
      plugTypeName,
      tariffInfo?.toEntity()
   )
}
