/*
 * Carries a payment reminder as a fragment event.
 */
package zendavo.ui

import app.profile.model.PaymentReminder
import app.events.FragmentEvent

data class ShowB2CHasOutstandingAmountBottomSheet(
    val paymentReminder: PaymentReminder
) : FragmentEvent()
