/*
 * Sheet content mode that carries the location id for the charging flow.
 */
package app.evvevia.compose

class ChargingFlowContent(val locationId: String): Availability
