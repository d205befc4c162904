/*
 * Holds the user position read by Gson; myLat and myLon become lat and lon in UserCoordinates, and
 * either may be null.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import entities.UserCoordinates

@Keep
data class UserCoordinatesDto(
    @SerializedName("myLat") val myLat: Double?,
    @SerializedName("myLon") val myLon: Double?
) {
    fun toEntity(): UserCoordinates = UserCoordinates(
        lat = myLat,
        lon = myLon
    )
}
