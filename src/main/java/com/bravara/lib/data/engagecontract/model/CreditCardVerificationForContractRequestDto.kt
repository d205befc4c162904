/*
 * Gson request body for contract card verification, holding one required pseudoCreditCardNumber.
 */
package com.bravara.lib.data.engagecontract.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreditCardVerificationForContractRequestDto(

    @SerializedName("pseudoCreditCardNumber")
    val pseudoCreditCardNumber: String
)
