/*
 * Holds the country list, which may be null, the selected country and error text.
 */
package app.address.ui

data class CountryUiState(
    val countryList: List<CountryUiModel>?,
    val selectedCountry: CountryUiModel?,
    val error: String?
)
