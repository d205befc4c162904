package app.startcharging

/**
 * The dialog that the auto-charge start-pairing screen shows; AutoChargeStartPairingUiState holds
 * null when none is shown.
 */
interface StartPairingDialogState
