package app.tariff2

/**
 * The sheet shown for a tariff that is already cancelled (marked for termination).
 */
data class TariffExpirationUi(val dialogTitle: String, val dialogMessage: String, val dialogButton: String)
