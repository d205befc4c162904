package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Product pricing dto of order flow tariff dto.
 *
 * @property baseFeeInCents The product base fee.
 * @property zendaVo The charging card information.
 * @property acPricing The product pricing ac details.
 * @property dcPricing The product pricing dc details.
 */
@Keep
data class OrderFlowTariffPricingDto(
    @SerializedName("baseFeeInCents") val baseFeeInCents: Double,
    @SerializedName("zendaVo") val zendaVo: OrderFlowTariffZendaVoInfoDto,
    @SerializedName("acPricing") val acPricing: OrderFlowTariffPricingDetailDto,
    @SerializedName("dcPricing") val dcPricing: OrderFlowTariffPricingDetailDto
)
