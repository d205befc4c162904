package app.tariff

import d50.n_2
import java.io.Serializable

data class ContractParameters(
    val baseFeeInCents: Double,
    val zendaVoPriceInCents: Double,
    val acPricing: Pricing,
    val dcPricing: Pricing,
    val chargeCardIncluded: Boolean
) : Serializable {
    /**
     * Only the AC and DC min and enbw kWh prices are compared. Base fee and card price are left
     * out, and the result may be null.
     */
    fun lowestPrice(): Double? {
        return n_2.E0(
            arrayOf(
                acPricing.minKwhPriceInCents,
                acPricing.enbwKwhPriceInCents,
                dcPricing.minKwhPriceInCents,
                dcPricing.enbwKwhPriceInCents
            )
        )
    }
}
