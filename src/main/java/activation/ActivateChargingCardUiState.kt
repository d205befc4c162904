package activation

/** The state of the charging card activation form. */
sealed interface ActivateChargingCardUiState {
    /** The form waits for a card number. */
    data object Idle : ActivateChargingCardUiState

    /** The activation request is running. */
    data object Loading : ActivateChargingCardUiState

    /** The card was activated. */
    data object Activated : ActivateChargingCardUiState

    /** The last activation failed; the form shows the error until the state moves on. */
    data object Failed : ActivateChargingCardUiState
}
