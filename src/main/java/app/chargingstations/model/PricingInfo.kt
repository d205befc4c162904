package app.chargingstations.model

import java.io.Serializable

/**
 * Prices of a charging station or session: the price per kWh and the blocking fee that starts
 * after the free parking time. A price type the app does not know is null.
 */
data class PricingInfo(
    val priceType: TariffKind?,
    val chargePerKwhInCent: Double?,
    val freeParkingInMinutes: Double?,
    val blockingFeePerMinuteInCent: Double?,
    val maxBlockingFeePerChargingInCent: Double?,
    val temporaryPriceReductionActive: Boolean,
) : Serializable
