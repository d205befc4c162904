/*
 * Holds the station id that Gson reads from the JSON key stationId and copies it unchanged into a
 * StationToFavorite.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import entities.StationToFavorite

@Keep
data class StationToFavoriteDto(
    @SerializedName("stationId") val stationId: String
) {

    fun toEntity(): StationToFavorite  = StationToFavorite(
        stationId = stationId
    )
}
