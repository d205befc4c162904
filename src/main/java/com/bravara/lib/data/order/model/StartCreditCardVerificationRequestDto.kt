package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Initiate credit card verification request object.
 *
 * @property pseudoCreditCardNumber Pseudo credit card number.
 */
@Keep
internal data class StartCreditCardVerificationRequestDto(
    @SerializedName("pseudoCreditCardNumber") val pseudoCreditCardNumber: String
)
