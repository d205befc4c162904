package app.tariff3

/**
 * A one-off event of the tariff details screen (navigation, tracking or a dialog to show).
 */
interface TariffStateItem
