/*
 * Holds the street search screen's input, full and filtered street lists, and clear-icon and
 * not-found flags.
 */
package app.databank.streetselection

import androidx.compose.ui.text.input.TextFieldValue

internal data class StreetSelectionUiState(
    val userInput: TextFieldValue,
    val filteredStreets: List<String>,
    val allStreets: List<String>,
    val showClearIcon: Boolean,
    val shouldShowNotFoundContent: Boolean,
)
