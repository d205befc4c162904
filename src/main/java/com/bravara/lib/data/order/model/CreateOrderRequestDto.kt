/*
 * Request body that creates an order for a tariff id, with an optional join code.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateOrderRequestDto(
    @SerializedName("tariffId")
    val tariffId: Int,
    @SerializedName("joinCode")
    val joinCode: String?
)
