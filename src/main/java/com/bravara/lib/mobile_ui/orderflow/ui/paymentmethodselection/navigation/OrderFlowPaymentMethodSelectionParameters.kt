package com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.navigation

import androidx.annotation.Keep
import checkout.PaymentType
import java.io.Serializable

/**
 * Parameters for selecting a payment method.
 */
@Keep
internal data class OrderFlowPaymentMethodSelectionParameters(
    val availablePayments: List<PaymentType> = emptyList(),
) : Serializable
