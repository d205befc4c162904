/*
 * Holds a payment reminder parsed by Gson and builds the domain PaymentReminder, passing iban,
 * recipient and subject through unchanged and wrapping a present amount in OutstandingAmount.
 */
package com.bravara.lib.data.profiles.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.money.OutstandingAmount
import app.profile.model.PaymentReminder
import java.math.BigDecimal
import java.io.Serializable

@Keep
data class PaymentReminderDto(
    @SerializedName("outstandingAmount")
    val outstandingAmount: Double?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("recipient")
    val recipient: String?,
    @SerializedName("subject")
    val subject: String?
) : Serializable {
    fun toDomain(): PaymentReminder {
        // Amounts are money values and may carry at most two decimal places
        val amount = outstandingAmount?.let {
            // valueOf goes through Double.toString, so 12.5 has scale 1 and passes, while 12.345
            // has scale 3 and throws.
            val decimal = BigDecimal.valueOf(it)
            if (decimal.scale() > 2) {
                throw IllegalArgumentException("Money can have max 2 decimal places")
            }
            OutstandingAmount(decimal)
        }
        // A null outstandingAmount skips the scale check and reaches the domain as null.
        return PaymentReminder(
            amount,
            iban,
            recipient,
            subject
        )
    }
}
