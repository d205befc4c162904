/*
 * Holds the footer's display state; address, coordinates and dialog may each be null.
 */
package app.chargingstation

data class ChargingStationFooterUiState(
    val shortAddress: String?,
    val lat: Double?,
    val lon: Double?,
    val isFavourite: Boolean,
    val showLoading: Boolean,
    val isUserLoggedIn: Boolean,
    val dialogUi: AuthDialogUi?,
)
