/*
 * Wraps a payment reminder as a finder event whose equality, hash and string form all come from
 * that single reminder, so two events with equal reminders are equal.
 */
package app.finder

import app.profile.model.PaymentReminder

class ShowPaymentReminderEvent(val paymentReminder: PaymentReminder) : FinderEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowPaymentReminderEvent) {
            return false
        }
        if (paymentReminder != other.paymentReminder) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return paymentReminder.hashCode()
    }

    override fun toString(): String {
        return "ShowPaymentReminderBottomSheet(paymentReminder=${this.paymentReminder})"
    }

}
