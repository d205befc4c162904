package overview

/** One-off events of the tariff overview that its screen handles (navigation). */
sealed interface TariffOverviewEvent {
    /**
     * Opens the details of the preselected tariff; [tariffId] is null when that tariff was not in
     * the loaded list (or was already consumed).
     */
    data class OpenTariffDetails(val tariffId: String?) : TariffOverviewEvent
}
