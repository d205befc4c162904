/*
 * Pairs an optional euro balance with the available payment methods, a list that defaults to empty
 * rather than null.
 */
package com.bravara.lib.domain.payment.model

import androidx.annotation.Keep
import app.checkout.PaymentMethod2

@Keep
data class PaymentMethods(
        val balanceInEuro: Double? = null,
        val paymentMethods: List<PaymentMethod2> = arrayListOf()
)
