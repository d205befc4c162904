package model

import app.tariff.Tariff

/**
 * Provides active tariff information.
 *
 * @param activeTariff The currently active tariff.
 * @param bookedTariff The currently booked tariff.
 */
data class ActiveTariffData(
    val activeTariff: Tariff?,
    val bookedTariff: Tariff?,
    val alternativesAvailable: Boolean
)
