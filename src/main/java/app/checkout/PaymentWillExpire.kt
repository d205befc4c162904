/*
 * A PaymentStatus variant that carries the PaymentExpiry of a payment.
 */
package app.checkout

data class PaymentWillExpire(
    val paymentAboutToExpire: PaymentExpiry
) : PaymentStatus()
