package app.chargingstations.model

import java.io.Serializable

/**
 * Represents a charging point at a charging station.
 *
 * @property connectors List of connectors available at the charging point.
 * @property id Unique identifier for the charging point.
 * @property handicappedAccessible Indicates whether the charging point is accessible to people
 * with disabilities.
 * @property chargingPoleNumber The number assigned to the charging pole.
 * @property state The current state of the charging point.
 * @property chargingPointProperties Additional properties of the charging point.
 */
data class ChargingPoint(
    val connectors: ArrayList<ChargingPointPlug>,
    val id: String?,
    val handicappedAccessible: Boolean?,
    val chargingPoleNumber: Int?,
    val state: ChargingPointState?,
    val chargingPointProperties: ChargingPointProperties?
): Serializable
