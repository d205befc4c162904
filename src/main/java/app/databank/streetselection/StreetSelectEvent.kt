package app.databank.streetselection

/**
 * Carries the chosen street name together with where it came from (ItemSource).
 */
data class StreetSelectEvent(
    val selectedStreet: String,
    val state: ItemSource,
)
