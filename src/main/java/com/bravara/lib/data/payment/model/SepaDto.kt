/*
 * Gson maps the JSON keys iban and accountHolder here; either may arrive null.
 */
package com.bravara.lib.data.payment.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SepaDto(
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("accountHolder")
    val accountHolder: String?
)
