/*
 * Request body that sends an IBAN, its account holder and the mandate-consent flag for SEPA
 * payment.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnterSepaRequestDto(
    @SerializedName("iban") val iban: String,
    @SerializedName("accountHolder") val accountHolder: String,
    @SerializedName("mandate") val mandate: Boolean
)
