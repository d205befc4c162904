package app.payment5

import com.bravara.lib.domain.payment.model.SupportedPayments

/**
 * The payment method selection screen's state: nothing loaded yet ([Initial]), or the payment
 * methods the user can still add ([Loaded]).
 */
sealed class PaymentMethodsUiState {

    object Initial : PaymentMethodsUiState()

    data class Loaded(val payments: List<SupportedPayments.SupportedPaymentType>) : PaymentMethodsUiState()
}
