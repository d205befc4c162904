/*
 * Start-charging event that carries the PaymentReminder for the outstanding-amount bottom sheet.
 */
package startcharging

import app.profile.model.PaymentReminder

internal data class ShowB2CHasOutstandingAmountBottomSheet(
    val paymentReminder: PaymentReminder,
) : StartChargingEvent
