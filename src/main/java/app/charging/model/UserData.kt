/*
 * Holds a user's profile and contact fields; every property defaults to null or false, so callers
 * can pass only the named arguments they have.
 */
package app.charging.model

/**
 * salutation is the only var, so it alone can be reassigned after construction.
 */
data class UserData(
    val isClientTypeSubmitted: Boolean = false,
    val birthday: String? = null,
    val city: String? = null,
    val company: String? = null,
    val contactPhoneNumber: String? = null,
    val country: String? = null,
    val email: String? = null,
    val clientType: CustomerType? = null,
    val givenName: String? = null,
    val houseNumber: String? = null,
    val password: String? = null,
    val phoneNumber: String? = null,
    val postcode: String? = null,
    var salutation: String? = null,
    val smsTan: String? = null,
    val street: String? = null,
    val surname: String? = null,
    val userId: String? = null,
    val addressValidationStatus: ValidationState? = null
)
