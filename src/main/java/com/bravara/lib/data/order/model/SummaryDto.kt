package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.OrderFlowSummary
import com.google.gson.annotations.SerializedName

/**
 * Summary dto of order flow.
 *
 * @property tariff Ordered tariff.
 * @property personalData Personal data.
 * @property address Address.
 * @property paymentMethod Selected payment method.
 * @property documentsDto Documents.
 */
@Keep
data class SummaryDto(
    @SerializedName("tariff") val tariff: OrderFlowTariffDto,
    @SerializedName("personalData") val personalData: OrderFlowPersonalDataDto,
    @SerializedName("address") val address: OrderFlowAddressDto,
    @SerializedName("paymentMethod") val paymentMethod: OrderFlowPaymentMethodDto,
    @SerializedName("documents") val documentsDto: DocumentsDto
) {
    /**
     * Map to domain core [OrderFlowSummary].
     */
    fun toDomain(): OrderFlowSummary =
        OrderFlowSummary(
            tariff = tariff.toDomain(),
            personalData = personalData.toDomain(),
            address = address.toDomain(),
            paymentMethod = paymentMethod.toDomain(),
            documents = documentsDto.toDomain()
        )
}
