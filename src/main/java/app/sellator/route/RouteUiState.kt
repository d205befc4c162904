package app.sellator.route

/**
 * Address fields hold display text, which may be the placeholder or empty.
 */
data class RouteUiState(
    val startAddress: String,
    val destinationAddress: String,
    val showErrorScreen: RouteError?,
    val showNoInternetConnectionError: Boolean,
    /** The planned route's length and travel time texts (empty without a route). */
    val distance: String = "",
    val time: String = "",
)
