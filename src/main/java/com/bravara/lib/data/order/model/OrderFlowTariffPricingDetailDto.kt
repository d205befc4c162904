package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import app.tariff.Pricing
import com.google.gson.annotations.SerializedName

/**
 * Product pricing details dto of order flow tariff dto.
 *
 * @property enbwKwhPriceInCents The product price per kWh.
 * @property minKwhPriceInCents The product minimum price per kWh.
 * @property maxKwhPriceInCents The product maximum price per kWh.
 * @property blockingFeePerMinuteInCents The blocking fee price per minute.
 * @property maxBlockingFeeInCents The blocking fee maximal price.
 * @property freeParkingInMinutes Free parking time in minutes.
 */
@Keep
data class OrderFlowTariffPricingDetailDto(
    @SerializedName("enbwKwhPriceInCents") val enbwKwhPriceInCents: Double,
    @SerializedName("minKwhPriceInCents") val minKwhPriceInCents: Double,
    @SerializedName("maxKwhPriceInCents") val maxKwhPriceInCents: Double,
    @SerializedName("blockingFeePerMinuteInCents") val blockingFeePerMinuteInCents: Double,
    @SerializedName("maxBlockingFeeInCents") val maxBlockingFeeInCents: Double?,
    @SerializedName("freeParkingInMinutes") val freeParkingInMinutes: Int

) {
    /**
     * Map [OrderFlowTariffPricingDetailDto] to domain core [Pricing].
     */
    fun toDomain(): Pricing =
        Pricing(
            enbwKwhPriceInCents = enbwKwhPriceInCents,
            minKwhPriceInCents = minKwhPriceInCents,
            maxKwhPriceInCents = maxKwhPriceInCents,
            maxBlockingFeePerMinuteInCents = blockingFeePerMinuteInCents,
            maxBlockingFeeLimitInCents = maxBlockingFeeInCents,
            maxFreeParkingInMinutes = freeParkingInMinutes
        )
}
