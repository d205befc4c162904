/*
 * Holds a price type, an optional per-kWh price in cents and a temporary-reduction flag.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A plain class, so equality is by identity, not by field values.
 */
@Keep
class PriceDto(
    @SerializedName("priceType")
    val priceType: String,
    @SerializedName("pricePerKwhInCent")
    val pricePerKwhInCent: Double?,
    @SerializedName("temporaryPriceReductionActive")
    val temporaryPriceReductionActive: Boolean
) : Serializable
