/*
 * Gson model for one street entry, carrying the postal code (JSON key postalCode), the city and
 * the street name.
 */
package com.bravara.lib.data.addresscheck.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreetDto(
    @SerializedName("postalCode")
    val postCode: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("street")
    val street: String
)
