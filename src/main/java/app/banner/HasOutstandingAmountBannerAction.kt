/*
 * Banner action carrying the payment reminder for an outstanding amount.
 */
package app.banner

import app.profile.model.PaymentReminder

data class HasOutstandingAmountBannerAction(val paymentReminder: PaymentReminder) : BannerAction
