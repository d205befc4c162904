/*
 * Wraps a credit balance and a list of payment methods parsed from JSON, and converts them either
 * to the full domain model or to the available credit alone.
 */
package com.bravara.lib.data.payment.model

import androidx.annotation.Keep

import com.bravara.lib.domain.payment.model.PaymentMethods
import com.google.gson.annotations.SerializedName

import app.checkout.AvailableCredit

@Keep
data class PaymentMethodsDto(
    @SerializedName("balanceInEUR")
    val balanceInEuro: Double? = null,

    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodDto> = arrayListOf()
) {

    /**
     * The method list is dropped here, so only the balance reaches AvailableCredit.
     */
    fun toAvailableCredit() = AvailableCredit(balanceInEuro = balanceInEuro)

    fun toDomain() = PaymentMethods(
        balanceInEuro = balanceInEuro,
        paymentMethods = paymentMethods.map { it.toDomain() }
    )
}
