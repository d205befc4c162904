/*
 * Asks for one station's details by id, optionally with user position and filter.
 */
package app.chargingstations.model

import java.io.Serializable

data class ChargingStationDetailRequest(
    val id: Int,
    val usersLatitude: Double? = null,
    val userLongitude: Double? = null,
    val filter: ChargingStationDetailFilter? = null
) : Serializable
