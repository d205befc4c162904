package app.autocharge

/** State of the auto-charge plug-in screen. */
data class PlugInUiState(
    val plugCablePluggedIsChecked: Boolean,
    val plugInActivationDialogState: ActivationDialogState?,
)
