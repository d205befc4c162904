/*
 * Holds a postal address from the order-flow JSON and converts it field by field into the domain
 * address.
 */
package com.bravara.lib.data.order.model

import androidx.annotation.Keep
import checkout.OrderFlowAddress
import com.google.gson.annotations.SerializedName

@Keep
data class OrderFlowAddressDto(
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("houseNumber")
    val houseNumber: String,
    @SerializedName("postalCode")
    val postCode: String,
    @SerializedName("street")
    val street: String
) {
    /**
     * The JSON key "postalCode" is read into postCode. All six strings pass through unchanged, and
     * named arguments make the different parameter order irrelevant.
     */
    fun toDomain(): OrderFlowAddress {
        return OrderFlowAddress(
            street = street,
            houseNumber = houseNumber,
            postCode = postCode,
            city = city,
            countryCode = countryCode,
            country = country
        )
    }
}
