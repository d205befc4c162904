/*
 * Navigation event that opens a tariff's detail screen, optionally clearing data.
 */
package app.tariff5

internal data class NavigateTariffDetailEvent(
    val tariffId: String,
    val clearData: Boolean,
)
