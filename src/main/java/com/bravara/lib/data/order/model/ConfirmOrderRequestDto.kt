/*
 * Request body that confirms an order with two acceptance flags: terms and conditions, and the
 * value replacement waiver.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmOrderRequestDto(
    @SerializedName("termsAndConditionsAccepted")
    val termsAndConditionsAccepted: Boolean,
    @SerializedName("valueReplacementWaiverAccepted")
    val valueReplacementWaiverAccepted: Boolean,
)
