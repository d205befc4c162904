package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The points of interest nearby the charging location.
 *
 * @SerializedName [category] The category of the point of interest.
 * @SerializedName [amount] The amount of points of interest in the same category.
 */
@Keep
data class ChargingLocationPointsOfInterestDto(
        @SerializedName("category")
        val category: String,
        @SerializedName("amount")
        val amount: Int
)
