/*
 * Serializable price cut carried by Tariff, with validity bounds kept as strings and prices in
 * cent per kWh.
 */
package app.tariff

import java.io.Serializable

data class TemporaryPriceReduction(
    val title: String,
    val validFromStartOfDay: String,
    val validUntilEndOfDay: String,
    val originalPriceInCentPerKwh: Double,
    val priceReductionInCentPerKwh: Double,
) : Serializable
