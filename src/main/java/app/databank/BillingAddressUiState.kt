/*
 * Holds the billing address fields shown on screen and an empty-address flag.
 */
package app.databank

data class BillingAddressUiState(
    val street: String?,
    val region: String?,
    val country: String?,
    val isBillingAddressEmpty: Boolean
)
