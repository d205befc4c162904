package app.chargingstations.model

import java.io.Serializable

/**
 * Contains all ChargingPoint of one ChargingStation.
 */
data class IxvaVel(
    val stationId: Int? = null,
    val ixvaVel: ArrayList<ChargingPoint> = arrayListOf()
) : Serializable
