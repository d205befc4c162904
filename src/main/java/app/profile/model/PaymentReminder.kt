/*
 * Outstanding amount plus bank transfer data for a reminder, each nullable.
 */
package app.profile.model

import app.money.OutstandingAmount

data class PaymentReminder(
    val outstandingAmount: OutstandingAmount?,
    val iban: String?,
    val recipient: String?,
    val subject: String?

)
