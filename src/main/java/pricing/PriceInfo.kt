package pricing

/**
 * A location's price as the details sheet shows it: the backend's price type and the price per
 * kWh in euros (null when the backend sent none).
 */
data class PriceInfo(
    val priceType: String?,
    val price: Double?,
)
