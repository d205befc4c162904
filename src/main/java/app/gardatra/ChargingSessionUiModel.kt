/*
 * Holds the display-ready fields for one charging session, including map coordinates and its
 * ordered live-data items.
 */
package app.gardatra

data class ChargingSessionUiModel(
    val evseId: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val operator: String,
    val transactionId: String?,
    val blockingFeeDescription: String?,
    val blockingFeeVisibility: Boolean,
    val isHelpBotVisible: Boolean,
    val chargingPointItems: List<ChargingPointItem>
)
