/*
 * A PaymentStatus variant that carries one PaymentReminder, exposed to Java as a plain field.
 */
package app.checkout

import app.profile.model.PaymentReminder

data class HasOutstandingAmount(
    @JvmField val paymentReminder: PaymentReminder
) : PaymentStatus()
