/*
 * Holds the city field's value, error text, city list and enabled, read-only and API flags.
 */
package app.address.ui

data class CityUiState(
    val city: String?,
    val error: String?,
    val isEnabled: Boolean,
    val cityList: List<String>,
    val isReadonly: Boolean,
    val isApiAvailable: Boolean
)
