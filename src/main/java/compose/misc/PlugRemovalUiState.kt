package compose.misc

import plugremoval.PlugRemovalDialog

/**
 * State of the AutoCharge plug-removal step: whether the user confirmed that the cable is
 * unplugged, the dialog shown over the step (null for none) and the active car's cable-release
 * information (null without an active car).
 */
data class PlugRemovalUiState(
    val plugCableUnplugged: Boolean,
    val plugRemovalDialogState: PlugRemovalDialog?,
    val chargingCableReleaseInformation: String?,
)
