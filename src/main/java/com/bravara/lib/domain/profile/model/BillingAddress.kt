/*
 * Value holder for a billing address; every field, Profile.EndUserType included, is nullable, so a
 * partly filled address can be represented.
 */
package com.bravara.lib.domain.profile.model

data class BillingAddress(

    val city: String?,
    val company: String?,
    val contactPhoneNo: String?,
    val country: String?,
    val email: String?,
    val givenName: String?,
    val houseNumber: String?,
    val postcode: String?,
    val salutation: String?,
    val street: String?,
    val surname: String?,
    val endUserType: Profile.EndUserType?

)
