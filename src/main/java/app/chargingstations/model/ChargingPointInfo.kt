package app.chargingstations.model

import java.io.Serializable

/**
 * Represents information about a charging point.
 *
 * @property evseId Unique identifier of the Electric Vehicle Supply Equipment (EVSE).
 * @property isOccupiedByUser Indicates whether the charging point is occupied by the current user.
 * @property pricingInfo Information about the pricing of the charging service.
 * @property supportHotLine The support hotline for the charging point.
 * @property chargePointType The type of charging point current.
 * @property isAutoChargeSupported Indicates whether auto-charge is supported for the charging point.
 * @property isMobilityPlusSupported Indicates whether Mobility+ is supported.
 * @property isRemoteStartSupported Indicates whether remote start is supported for the charging point.
 */
data class ChargingPointInfo(
    val evseId: String?,
    val isOccupiedByUser: Boolean,
    val pricingInfo: PricingInfo?,
    val supportHotLine: String?,
    val chargePointType: CurrentType?,
    val isAutoChargeSupported: Boolean?,
    val isMobilityPlusSupported: Boolean?,
    val isRemoteStartSupported: Boolean?
): Serializable
