package com.bravara.lib.data.user.model

import app.charging.model.CustomerType
import app.charging.model.UserData
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, such as endUserType for clientType, phoneNo
 * for phoneNumber and surName for surname. Every property has a default value, so a JSON object
 * that lacks a key leaves that property false or null.
 */
data class UserDataDto(
    @SerializedName("isClientTypeSubmitted")
    var isClientTypeSubmitted: Boolean = false,

    @SerializedName("birthday")
    var birthday: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("company")
    var company: String? = null,

    @SerializedName("contactPhoneNo")
    var contactPhoneNumber: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("endUserType")
    var clientType: String? = null,

    @SerializedName("givenName")
    var givenName: String? = null,

    @SerializedName("houseNumber")
    var houseNumber: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("phoneNo")
    var phoneNumber: String? = null,

    @SerializedName("postcode")
    var postcode: String? = null,

    @SerializedName("salutation")
    var salutation: String? = null,

    @SerializedName("smsTan")
    var smsTan: String? = null,

    @SerializedName("street")
    var street: String? = null,

    @SerializedName("surName")
    var surname: String? = null,

    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("addressValidationStatus")
    val addressValidationStatus: String? = null
) {
    /**
     * Converts this instance of [UserDataDto] into an instance
     * of [UserData], the DOMAIN representation of such object.
     */
    fun toDomain(): UserData {
        // Each property is read once into a local val, so the UserData built below reflects the
        // values at the moment of the call.
        val isClientTypeSubmitted = this@UserDataDto.isClientTypeSubmitted
        val birthday = this@UserDataDto.birthday
        val city = this@UserDataDto.city
        val company = this@UserDataDto.company
        val contactPhoneNumber = this@UserDataDto.contactPhoneNumber
        val country = this@UserDataDto.country
        val email = this@UserDataDto.email
        // Matching is by exact constant name, so a null string, a case mismatch or an unknown
        // value yields a null clientType instead of the exception valueOf would throw.
        val clientType = CustomerType.values().find { it.name == this@UserDataDto.clientType }
        val surname = this@UserDataDto.surname
        val givenName = this@UserDataDto.givenName
        val houseNumber = this@UserDataDto.houseNumber
        val password = this@UserDataDto.password
        val phoneNumber = this@UserDataDto.phoneNumber
        val postcode = this@UserDataDto.postcode
        val salutation = this@UserDataDto.salutation
        val smsTan = this@UserDataDto.smsTan
        val street = this@UserDataDto.street
        val userId = this@UserDataDto.userId

        // The arguments are positional, so their order must follow UserData's constructor, which
        // takes surname after street.
        return UserData(
            isClientTypeSubmitted,
            birthday,
            city,
            company,
            contactPhoneNumber,
            country,
            email,
            clientType,
            givenName,
            houseNumber,
            password,
            phoneNumber,
            postcode,
            salutation,
            smsTan,
            street,
            surname,
            userId
        )
    }
}
