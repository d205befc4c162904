/*
 * Serializable contract fees plus separate AC and DC pricing, with a helper for the cheapest kWh
 * price.
 */
package app.tariff

import java.io.Serializable

data class ContractParameters(
    val baseFeeInCents: Double,
    val zendaVoPriceInCents: Double,
    val acPricing: Pricing,
    val dcPricing: Pricing,
    val chargeCardIncluded: Boolean
) : Serializable {
    /**
     * Picks the smallest of four kWh prices; baseFeeInCents and zendaVoPriceInCents are ignored.
     * For example, AC 39.0/45.0 and DC 49.0/52.0 give 39.0.
     */
    fun lowestPrice(): Double? {
        return (
            arrayOf(
                acPricing.minKwhPriceInCents,
                acPricing.enbwKwhPriceInCents,
                dcPricing.minKwhPriceInCents,
                dcPricing.enbwKwhPriceInCents
            )
        ).minOrNull()
    }
}
