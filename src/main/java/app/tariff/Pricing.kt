package app.tariff

import java.io.Serializable

/**
 * Preisangaben.
 *
 * @property minKwhPriceInCents der niedrigste kWh-Preis in Cent.
 * @property maxKwhPriceInCents der höchste kWh-Preis in Cent.
 * @property maxBlockingFeePerMinuteInCents die Blockiergebühr pro Minute in Cent.
 * @property maxBlockingFeeLimitInCents das Limit der Blockiergebühr in Cent, optional.
 * @property maxFreeParkingInMinutes maximal erlaubte Parkdauer in Minuten, bevor Blockiergebühr angerechnet wird
 */
data class Pricing(
    val enbwKwhPriceInCents: Double,
    val minKwhPriceInCents: Double,
    val maxKwhPriceInCents: Double,
    val maxBlockingFeePerMinuteInCents: Double,
    val maxBlockingFeeLimitInCents: Double?,
    val maxFreeParkingInMinutes: Int
) : Serializable
