/*
 * Request body that sends one verificationId string, serialized under that key.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddCreditCardRequestDto(
    @SerializedName("verificationId")
    val verificationId: String
)
