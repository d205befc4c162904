/*
 * Holds one charging-station search hit parsed by Gson from the keys distanceInKm, name,
 * shortAddress, viewPort, lat and lon. toEntity turns it into the domain
 * ChargingStationSearchResult and converts the nested ViewPortDto through that DTO's own toEntity.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import entity.ChargingStationSearchResult

@Keep
data class ChargingStationSearchResultDto(

    @field:SerializedName("distanceInKm")
    val myDistanceToInKm: Float,

    @field:SerializedName("name")
    val description: String,

    @field:SerializedName("shortAddress")
    val shortAddress: String,

    @field:SerializedName("viewPort")
    val viewPort: ViewPortDto,

    @field:SerializedName("lat")
    val latitude: Double,

    @field:SerializedName("lon")
    val longitude: Double

) {
    fun toEntity() = ChargingStationSearchResult(
        myDistanceToInKm = myDistanceToInKm,
        description = description,
        shortAddress = shortAddress,
        viewPort = viewPort.toEntity(),
        latitude = latitude,
        longitude = longitude
    )
}
