package app.chargingpoint

/**
 * Texts of a charge point selection dialog. An empty acceptButtonText means the dialog offers
 * only the cancel button.
 */
data class ChargingPointDialogData(
    val title: String,
    val message: String,
    val acceptButtonText: String,
    val cancelButtonText: String,
)
