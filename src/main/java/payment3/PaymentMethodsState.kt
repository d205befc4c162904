package payment3

import checkout.PaymentType

/**
 * Payment methods offered in the order flow's payment method selection: loading, none (the route's
 * parameters could not be read) or the list from the route.
 */
sealed interface PaymentMethodsState

object PaymentMethodsLoading : PaymentMethodsState

class PaymentMethodsEmpty : PaymentMethodsState {
    override fun equals(other: Any?): Boolean = other is PaymentMethodsEmpty

    override fun hashCode(): Int = PaymentMethodsEmpty::class.hashCode()

    override fun toString(): String = "Empty"
}

data class PaymentMethodsSuccess(val availablePaymentMethods: List<PaymentType>) : PaymentMethodsState
