/*
 * Accessibility and trailer-parking flags of a charging point; null means unknown.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingPointProperties(
    val barrierReduced: Boolean? = null,
    val trailerParking: Boolean? = null
) : Serializable
