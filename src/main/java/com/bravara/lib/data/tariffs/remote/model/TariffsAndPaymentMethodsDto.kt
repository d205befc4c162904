/*
 * Wraps one response that carries the tariffs under allTariffs and the allowed payment methods
 * under allowedPaymentMethods, read by Gson into renamed properties.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.bravara.lib.data.payment.model.PaymentMethodDto
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class TariffsAndPaymentMethodsDto(
    @SerializedName("allTariffs") val tariffs: ArrayList<TariffDto>,
    @SerializedName("allowedPaymentMethods") val paymentMethods: ArrayList<PaymentMethodDto.BaseType>
)
