/*
 * Describes one country by code, name, postal-code keyboard type and group id.
 */
package app.address.ui

import androidx.compose.ui.text.input.KeyboardType

data class CountryUiModel(
    val code: String,
    val name: String,
    val postalCodeInputType: KeyboardType,
    val groupId: Int
)
