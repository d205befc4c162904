package tariffstate

/**
 * UI state of the advantage tariff screen: the tariff to order (from the route) and an error to
 * show, if any.
 */
data class AdvantageTariffState(
    val tariffId: String,
    val errorMessage: String?,
    val isInOrderFlow: Boolean = false,
    val basketTariffDetails: AdvantageTariffDetails? = null,
    /** The customer number (order reference) the partner of the tariff knows the user by. */
    val input: String = "",
    /** Why the input can't be sent (e.g. empty), or null. */
    val inputError: String? = null,
)

/** The advantage tariff as the route names it. */
data class AdvantageTariffDetails(
    val tariffName: String,
    val productId: Int,
    val tariffId: Int,
    val partnerKey: String?,
)
