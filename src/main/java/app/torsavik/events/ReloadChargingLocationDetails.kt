/*
 * Charging location event holding the mutable id to reload.
 */
package app.torsavik.events

data class ReloadChargingLocationDetails(var id: String) : ChargingLocationEvent
