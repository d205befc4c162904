/*
 * Request body for adding an address to an order. Gson writes each field under its SerializedName
 * key, so postCode goes out as postalCode. Every field is required.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddAddressToOrderRequestDto(
    @SerializedName("street")
    val street: String,
    @SerializedName("houseNumber")
    val houseNumber: String,
    @SerializedName("postalCode")
    val postCode: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("addressValidationStatus")
    val addressValidationStatus: String
)
