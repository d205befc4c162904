/*
 * Gson model for a postal code and city name; the postal code is read from the JSON key
 * postalCode.
 */
package com.bravara.lib.data.addresscheck.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CityDto(
    @SerializedName("postalCode")
    val postCode: Int,
    @SerializedName("city")
    val city: String
)
