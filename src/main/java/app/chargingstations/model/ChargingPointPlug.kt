/*
 * Plug types offered at a charging point and whether it is available.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingPointPlug(
    val plugTypes: List<PlugType>? = null,
    val available: Boolean? = null
) : Serializable
