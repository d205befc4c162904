package model

import java.io.Serializable

/**
 * Represents a Car with various attributes.
 *
 * @property id The id of the Car
 * @property batteryCapacityInKwh The battery capacity in kilowatt-hours (kWh).
 * @property consumption The Car's energy consumption.
 * @property connectors The list of connectors the [Car] can be charged by.
 * @property edition The model edition.
 * @property manufacturer The manufacturer of the car.
 * @property model The model name of the Car.
 * @property range The vehicle's range.
 * @property maxSpeed The Car maximum speed.
 * @property imageUrl The url of the main image associated with the Car.
 * @property manufacturerImageUrl The manufacturer url of the main image associated with the Car.
 * @property autoChargeCapable Whether the car is capable of auto charging.
 */
data class Car(
    val id: String?,
    val batteryCapacityInKwh: Double?,
    val connectors: List<Any?>?,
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
    val chargingCableReleaseInformation: String?
    ) : Serializable
