package app.chargingstations.model

import java.io.Serializable

/**
 * Represents the properties of a charging location.
 *
 * @property roofedArea Indicates whether the charging area is roofed or not.
 * @property toilets Indicates whether toilets are available at the charging location or not.
 * @property seats Indicates whether seats are available at the charging location or not.
 * @property miniMarket Indicates whether a mini market is available at the charging location or not.
 * @property videoSurveillance Indicates whether video surveillance is available at the charging location or not.
 * @property wifi Indicates whether WiFi is available at the charging location or not.
 * @property greenEnergy Indicates whether green energy is available at the charging location or not.
 * @property barrierReduced Indicates whether the charging location is accessible to people with reduced mobility (barrier-free) or not.
 * @property trailerParking Indicates whether trailer parking is available at the charging location or not.
 * @property lighting Indicates whether lighting is available at the charging location or not.
 */
data class ChargingLocationProperties(
    val roofedArea: Boolean?,
    val toilets: Boolean?,
    val seats: Boolean?,
    val miniMarket: Boolean?,
    val videoSurveillance: Boolean?,
    val wifi: Boolean?,
    val greenEnergy: Boolean?,
    val barrierReduced: Boolean?,
    val trailerParking: Boolean?,
    val lighting: Boolean?
): Serializable
