/*
 * Gson body naming a contract's payment method by its required type, with an optional iban and
 * accountHolder that default to null.
 */
package com.bravara.lib.data.engagecontract.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentMethodForContractDto(

    @SerializedName("type")
    val type: PaymentMethodTypeDto,

    @SerializedName("iban")
    val iban: String? = null,

    @SerializedName("accountHolder")
    val accountHolder: String? = null
)
