package app.autocharge

/**
 * The dialog that the auto-charge plug-in screen shows; PlugInUiState holds null when none is
 * shown.
 */
interface ActivationDialogState {
    /** The pairing is active: the user is asked to plug the cable in. */
    object PLUG_IN : ActivationDialogState
}
