/*
 * Event carrying a charging location id and an image index.
 */
package app.torsavik.events

data class OpenChargingLocationImages(val locationId: String, val index: Int) : TariffEvent
