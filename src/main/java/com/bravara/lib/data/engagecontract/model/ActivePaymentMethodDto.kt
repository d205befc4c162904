package com.bravara.lib.data.engagecontract.model

import androidx.annotation.Keep
import com.bravara.lib.domain.engagecontract.model.ActivePaymentMethod
import com.google.gson.annotations.SerializedName

@Keep
data class ActivePaymentMethodDto(

    @SerializedName("paymentMethodType")
    val paymentMethodType: PaymentMethodTypeDto,

    @SerializedName("accountHolder")
    val accountHolder: String? = null,

    @SerializedName("iban")
    val iban: String? = null,

    @SerializedName("creditCardNumber")
    val creditCardNumber: String? = null,

    @SerializedName("creditCardType")
    val creditCardType: CreditCardTypeDto? = null,

    @SerializedName("creditCardExpiryDate")
    val creditCardExpiryDate: String? = null,

    @SerializedName("paymentDueWithinDays")
    val paymentDueWithinDays: Int? = null
) {
    /**
     * Copies every field as is and converts only the nested DTO types; a null creditCardType stays
     * null and is not converted.
     */
    fun toDomain(): ActivePaymentMethod {
        return ActivePaymentMethod(
            paymentMethodType = paymentMethodType.toDomain(),
            accountHolder = accountHolder,
            iban = iban,
            creditCardNumber = creditCardNumber,
            creditCardType = creditCardType?.toDomain(),
            creditCardExpiryDate = creditCardExpiryDate,
            paymentDueWithinDays = paymentDueWithinDays
        )
    }
}
