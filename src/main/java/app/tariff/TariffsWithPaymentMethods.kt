package app.tariff

import app.checkout.PaymentType

/** The tariffs of a partner program with the payment methods its orders allow. */
data class TariffsWithPaymentMethods(
    val tariffs: List<Tariff>,
    val paymentMethods: List<PaymentType>,
)
