/*
 * Immutable UI state for the start-charging screen. The texts and the price are nullable, while
 * isACStation and isInitialized are plain flags.
 */
package startcharging

import app.pricing4.Price

data class StartChargingScreenUiState(
    val title: String?,
    val blockingFeeDescription: String?,
    val blockingFeeContentDescription: String?,
    val startChargeButtonTitle: String?,
    val price: Price?,
    val isACStation: Boolean,
    val isInitialized:Boolean
)
