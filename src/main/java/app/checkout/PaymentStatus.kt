package app.checkout

import app.profile.model.PaymentReminder

/**
 * What the payment banner shows for a profile (Profile.getPaymentStatus). The first matching case
 * wins there; NoOutstandingAmount is the case of nothing to show.
 */
sealed class PaymentStatus {

    /** Fleet customers: the reminder, if any, is shown as it is. */
    data class FleetPaymentReminder(val paymentReminder: PaymentReminder?) : PaymentStatus()

    /** Company and public users without a payment method need none. */
    object PaymentNotRequired : PaymentStatus()

    /** No payment method is stored. */
    object NoPayment : PaymentStatus()

    /** The stored credit card has expired. */
    object CreditCardExpired : PaymentStatus()

    companion object {
        /** Nothing to show. */
        @JvmField
        val NoPaymentStatus: PaymentStatus = NoOutstandingAmount

        /** The state before anything is known, or after a failed check. */
        @JvmField
        val Default: PaymentStatus = NoOutstandingAmount

        /** Nothing is known about the payment method. */
        @JvmField
        val Unknown: PaymentStatus = NoOutstandingAmount

        @JvmField
        val Expired: PaymentStatus = CreditCardExpired

        @JvmField
        val NoPaymentFound: PaymentStatus = NoPayment
    }
}

/** No amount is outstanding and nothing else is to be shown. */
object NoOutstandingAmount : PaymentStatus()

/** The expiry of the current payment method: its validity date as shown to the user. */
data class PaymentExpiry(val id: String?)
