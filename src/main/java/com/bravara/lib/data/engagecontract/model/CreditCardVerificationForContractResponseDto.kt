/*
 * Gson response body for contract card verification, holding only the challengeUrl.
 */
package com.bravara.lib.data.engagecontract.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreditCardVerificationForContractResponseDto(

    @SerializedName("challengeUrl")
    val challengeUrl: String
)
