/*
 * Holds the data for one car model, with every field nullable so any value may be absent.
 * connectors leaves its element type unconstrained.
 */
package data.car

data class CarEntity(
    val id: String?,
    val batteryCapacityInKwh: Double?,
    val connectors: List<*>?,
    val consumption: Double?,
    val edition: String?,
    val manufacturer: String?,
    val maxSpeed: Int?,
    val model: String?,
    val range: Int?,
    val imageUrl: String?,
    val manufacturerImageUrl: String?,
    val thumbnailUrl: String?,
    val manufacturerThumbnailUrl: String?,
    val autoChargeCapable: Boolean?,
    val maxChargingSpeedAc: Float?,
    val maxChargingSpeedDc: Float?,
    val chargingCableReleaseInformation: String?,
)
