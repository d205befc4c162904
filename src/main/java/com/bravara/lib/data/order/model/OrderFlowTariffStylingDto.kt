package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Product styling dto of order flow tariff dto.
 *
 * @property productColor The product color.
 * @property textColor The product text color.
 */
@Keep
data class OrderFlowTariffStylingDto(
    @SerializedName("productColor") val productColor: String,
    @SerializedName("textColor") val textColor: String
)
