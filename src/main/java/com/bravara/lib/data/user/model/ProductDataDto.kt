package com.bravara.lib.data.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.charging.model.ProductData

/**
 * Keep stops the shrinker from renaming or removing these properties. Some JSON keys differ from
 * the property names: phoneNo fills phoneNumber and zendaVoImageUrl fills imageUrl. Every
 * parameter defaults to null, so a key missing from the JSON leaves its property null.
 */
@Keep
data class ProductDataDto(
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("givenName") val givenName: String? = null,
    @SerializedName("houseNumber") val houseNumber: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("phoneNo") val phoneNumber: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("salutation") val salutation: String? = null,
    @SerializedName("smsTan") val smsTan: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("surName") val surName: String? = null,
    @SerializedName("zendaVoImageUrl") val imageUrl: String? = null,
    @SerializedName("zalriRelText") val zalriRelText: String? = null,
    @SerializedName("zendaVoPriceInCent") val zendaVoPriceInCent: Double? = null
) {
    /**
     * Copies the fields one to one without checking them, so nulls reach the domain object
     * unchanged, and zendaVoPriceInCent stays a Double.
     */
    fun toDomain(): ProductData = ProductData(
        birthday = birthday,
        city = city,
        company = company,
        country = country,
        email = email,
        givenName = givenName,
        houseNumber = houseNumber,
        nickname = nickname,
        password = password,
        phoneNumber = phoneNumber,
        postcode = postcode,
        salutation = salutation,
        smsTan = smsTan,
        street = street,
        surName = surName,
        imageUrl = imageUrl,
        zalriRelText = zalriRelText,
        zendaVoPriceInCent = zendaVoPriceInCent
    )
}
