package app.tariff2

/**
 * The consent shown before switching to another tariff: its name and the date it starts.
 */
data class TariffSwitchConsentUi(val newTariffName: String, val activationDate: String)
