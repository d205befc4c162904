package app.databank.streetselection

/**
 * Carries the chosen street name together with a StreetSelectState.
 */
data class StreetSelectEvent(
    val selectedStreet: String,
    val state: StreetSelectState,
)
