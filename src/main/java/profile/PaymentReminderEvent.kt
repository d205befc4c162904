/*
 * Fragment event that carries a PaymentReminder to whichever handler receives it.
 */
package profile

import app.events.FragmentEvent
import app.profile.model.PaymentReminder

class PaymentReminderEvent(
    val paymentReminder: PaymentReminder
) : FragmentEvent()
