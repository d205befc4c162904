/*
 * Holds a country as Gson reads it from JSON and turns it into a domain Country, mapping the
 * postal code type string to an ItemType.
 */
package com.bravara.lib.data.auth.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import voucher2.Country
import voucher2.ItemType

@Keep
data class CountriesDto(
    @SerializedName("countryCode")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("postalCodeType")
    val postalCodeType: String,
    @SerializedName("groupId")
    val groupId: Int
) {
    /**
     * The match is exact and case-sensitive, so "digits_only" or any unknown value becomes
     * ALPHANUMERIC.
     */
    private fun parsePostalCodeInputType(): ItemType =
        when (postalCodeType) {
            "DIGITS_ONLY" -> ItemType.DIGITS_ONLY
            "ALPHANUMERIC" -> ItemType.ALPHANUMERIC
            else -> {
                // Default
                ItemType.ALPHANUMERIC
            }
        }

    /**
     * Arguments go in the order code, name, postal type, groupId.
     */
    fun toDomain(): Country =
        Country(
            code,
            name,
            parsePostalCodeInputType(),
            groupId
        )
}
