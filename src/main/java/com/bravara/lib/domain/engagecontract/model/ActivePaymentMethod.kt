/*
 * Describes one payment method: a required type plus optional bank or card details, each
 * defaulting to null so callers fill only the fields that apply.
 */
package com.bravara.lib.domain.engagecontract.model

import androidx.annotation.Keep

@Keep
data class ActivePaymentMethod(
        val paymentMethodType: PaymentMethodType,
        val accountHolder: String? = null,
        val iban: String? = null,
        val creditCardNumber: String? = null,
        val creditCardType: CreditCardType? = null,
        val creditCardExpiryDate: String? = null,
        val paymentDueWithinDays: Int? = null)
