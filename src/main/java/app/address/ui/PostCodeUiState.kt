/*
 * Holds the postcode value and its error text, and either may be null.
 */
package app.address.ui

data class PostCodeUiState(
    val postCode: String?,
    val error: String?
)
