package app.payment5

import com.bravara.lib.domain.payment.model.SupportedPayments

/** State of the payment method selection: nothing loaded yet, or the methods the user may add. */
sealed interface PaymentMethodsUiState {
    object Initial : PaymentMethodsUiState

    /** The payment types offered, in the order they are shown. */
    data class Loaded(val paymentMethods: List<SupportedPayments.SupportedPaymentType>) : PaymentMethodsUiState
}
