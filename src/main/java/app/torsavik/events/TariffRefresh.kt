package app.torsavik.events

/** Asks the listeners of the tariff bus to reload the shown prices (the browse mode's refresh). */
data object TariffRefresh : TariffEvent
