/*
 * Carries a single tariff name as one kind of TariffStateItem.
 */
package app.tariff3

data class TariffNameSet(
    val tariffName: String
): TariffStateItem
