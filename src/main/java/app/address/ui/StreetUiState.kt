/*
 * Holds the street value, error text, street list and read-only and enabled flags.
 */
package app.address.ui

data class StreetUiState(
    val street: String?,
    val error: String?,
    val isReadOnly: Boolean,
    val streetList: List<String>,
    val isEnabled: Boolean
)
