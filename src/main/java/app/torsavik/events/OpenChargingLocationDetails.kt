/*
 * Event naming, by id, the charging location whose details to open.
 */
package app.torsavik.events

data class OpenChargingLocationDetails(val id: String) : TariffEvent
