/*
 * Pairs a starting unit count with a per-unit price in cents, as Gson reads them from JSON.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScaledPriceDto(
    @SerializedName("unitsFrom")
    val unitsFrom: Int,
    @SerializedName("priceInCentsPerUnit")
    val priceInCentsPerUnit: Double,
)
