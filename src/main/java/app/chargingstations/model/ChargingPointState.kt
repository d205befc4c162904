/*
 * Charging point state value together with the time it was updated.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingPointState(
    val value: String,
    val updatedAt: Long
) : Serializable
