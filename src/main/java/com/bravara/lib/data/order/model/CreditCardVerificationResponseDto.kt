/*
 * Response body that carries the challenge URL returned for a credit card verification.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreditCardVerificationResponseDto(
    @SerializedName("challengeUrl")
    val challengeUrl: String,
)
