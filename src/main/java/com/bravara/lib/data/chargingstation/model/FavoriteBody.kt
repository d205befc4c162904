/*
 * Carries one nullable station id, which Gson serializes under the key stationId.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FavoriteBody(
    @SerializedName(
        "stationId"
    )
    val stationId: Int?
)
