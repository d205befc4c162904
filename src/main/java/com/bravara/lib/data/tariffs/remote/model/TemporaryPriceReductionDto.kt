/*
 * Holds one temporary tariff price cut as Gson reads it, with its validity bounds as unparsed
 * strings.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemporaryPriceReductionDto(
    @SerializedName("title") val title: String,
    @SerializedName("validFromStartOfDay") val validFromStartOfDay: String,
    @SerializedName("validUntilEndOfDay") val validUntilEndOfDay: String,
    @SerializedName("originalPriceInCentPerKwh") val originalPriceInCentPerKwh: Double,
    @SerializedName("priceReductionInCentPerKwh") val priceReductionInCentPerKwh: Double
)
