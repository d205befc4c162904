/*
 * Gson maps the JSON keys unitsFrom and priceInCentsPerUnit onto this immutable record's Int and
 * Double.
 */
package com.bravara.lib.data.tariffs.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScaledPriceDto(
    @SerializedName("unitsFrom")
    val unitsFrom: Int,
    @SerializedName("priceInCentsPerUnit")
    val priceInCentsPerUnit: Double
)
