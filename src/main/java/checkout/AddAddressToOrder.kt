/*
 * Holds one address: street, house number, post code, city, country code and validation status.
 */
package checkout

data class AddAddressToOrder(
    val street: String,
    val houseNumber: String,
    val postCode: String,
    val city: String,
    val countryCode: String,
    val addressValidationStatus: ValidationStatus,
)
