/*
 * Wraps favorites from the JSON key pins into favoritePins, a list that may be null.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FavoritesDto (
    @SerializedName("pins") val favoritePins: List<FavoriteChargingStationDto>? = null
): Serializable
