package app.tariff

import java.io.Serializable

/**
 * How charge cards of a tariff are ordered: at least [minimumOrder] cards, in multiples of
 * [orderDivisor], priced by the first scaled price whose unitsFrom the quantity reaches.
 */
data class ChargingMediumOrder(
    val scaledPrices: List<ScaledPriceItem>,
    val minimumOrder: Int,
    val orderDivisor: Int,
) : Serializable

/** The price per card from [unitsFrom] cards on. */
data class ScaledPriceItem(
    val unitsFrom: Int,
    val priceInCentsPerUnit: Double,
) : Serializable
