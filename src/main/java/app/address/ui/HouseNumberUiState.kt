/*
 * Holds the house number, its error text and whether the field is enabled.
 */
package app.address.ui

data class HouseNumberUiState(
    val houseNumber: String?,
    val error: String?,
    val isEnabled: Boolean
)
