/*
 * Serializable postal and contact details. Every field is nullable, so callers must handle any
 * part being absent.
 */
package app.profile.model

import java.io.Serializable

data class Address(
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
    val surName: String?
): Serializable
