package app.startcharging

/** State of the auto-charge start-pairing screen: nothing in progress and no dialog at first. */
data class AutoChargeStartPairingUiState(
    val isPairingInProgress: Boolean = false,
    val isIncreasingAutoChargeInProgress: Boolean = false,
    val startPairingDialogState: StartPairingDialogState? = null,
)
