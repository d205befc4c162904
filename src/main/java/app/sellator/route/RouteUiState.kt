package app.sellator.route

/**
 * Address fields hold display text, which may be the placeholder or empty.
 */
data class RouteUiState(
    val startAddress: String,
    val destinationAddress: String,
    val showErrorScreen: RouteError?,
    val showNoInternetConnectionError: Boolean
)
