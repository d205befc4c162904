/*
 * A payment bottom-sheet action that carries the reminder for the B2C outstanding-amount sheet.
 */
package app.payment.reminder

import app.profile.model.PaymentReminder

internal data class ShowB2CHasOutstandingAmountBottomSheet(
  val paymentReminder: PaymentReminder,
) : PaymentBottomSheetAction
