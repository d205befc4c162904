/*
 * Holds a full address with both a country code and a country name.
 */
package checkout

data class OrderFlowAddress(
    val street: String,
    val houseNumber: String,
    val postCode: String,
    val city: String,
    val countryCode: String,
    val country: String
)
