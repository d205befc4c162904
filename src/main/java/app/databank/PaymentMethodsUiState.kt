/*
 * Holds payment method display state: add-button visibility, unused methods and the active method.
 */
package app.databank

import app.paymentmethod.PaymentMethodUiModel

data class PaymentMethodsUiState(
    val isAddPaymentVisible: Boolean,
    val nonUsedMethods: String?,
    val activePaymentMethod: PaymentMethodUiModel?
)
