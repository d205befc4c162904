/*
 * Serializable connector description: plug group, maximum power in kW and name.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingConnector(
    val plugTypeGroup: String?,
    val maxPowerInKw: Double?,
    val chargePointConnectorName: String?
) : Serializable
