/*
 * Describes a tariff as a price type, a per-kWh charge, free parking minutes, and a per-minute
 * blocking fee with a per-charging cap, with amounts in cents.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only priceType and the reduction flag are non-nullable; every amount is a nullable Double.
 */
@Keep
class PricingInfoDto(
    @SerializedName("priceType")
    val priceType: String,
    @SerializedName("chargePerKwhInCent")
    val chargePerKwhInCent: Double?,
    @SerializedName("freeParkingInMinutes")
    val freeParkingInMinutes: Double?,
    @SerializedName("blockingFeePerMinuteInCent")
    val blockingFeePerMinuteInCent: Double?,
    @SerializedName("maxBlockingFeePerChargingInCent")
    val maxBlockingFeePerChargingInCent: Double?,
    @SerializedName("temporaryPriceReductionActive")
    val temporaryPriceReductionActive: Boolean
) : Serializable
