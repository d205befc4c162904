/*
 * Request event with a mutable id; toString prints it as OpenChargingLocationDetails.
 */
package app.torsavik.events

data class OpenLocationDetailsRequest(var id: String) : PlugType {
    override fun toString(): String = "OpenChargingLocationDetails(id=$id)"
}
