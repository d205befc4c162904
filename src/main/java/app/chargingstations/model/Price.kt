/*
 * A tariff kind, its cent-per-kWh price and whether a reduction applies.
 */
package app.chargingstations.model

import java.io.Serializable

data class Price(
    val priceType: TariffKind?,
    val pricePerKwhInCent: Double?,
    val isPriceReductionActive: Boolean?
) : Serializable
