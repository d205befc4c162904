/*
 * A payment bottom-sheet action that carries the reminder for the fleet-member invoice payment
 * sheet.
 */
package app.payment.reminder

import app.profile.model.PaymentReminder

internal data class ShowFleetMemberInvoicePaymentBottomSheet(
  val paymentReminder: PaymentReminder,
) : PaymentBottomSheetAction
