/*
 * Holds car data as received from the remote source and copies it into a CarEntity through
 * toEntity.
 */
package com.bravara.lib.data.datasource.aldevia.remote.dto

import data.car.CarEntity
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any field missing from the JSON stays null
 * instead of failing parsing. The JSON key autocharge is read into autoChargeCapable, the only
 * property whose name differs from its key.
 */
data class CarDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("batteryCapacityInKwh")
    val batteryCapacityInKwh: Double? = null,
    @SerializedName("connectors")
    val connectors: List<String>? = null,
    @SerializedName("consumption")
    val consumption: Double? = null,
    @SerializedName("edition")
    val edition: String? = null,
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @SerializedName("maxSpeed")
    val maxSpeed: Int? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("range")
    val range: Int? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("manufacturerImageUrl")
    val manufacturerImageUrl: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("manufacturerThumbnailUrl")
    val manufacturerThumbnailUrl: String? = null,
    @SerializedName("autocharge")
    val autoChargeCapable: Boolean? = null,
    @SerializedName("maxChargingSpeedAc")
    val maxChargingSpeedAc: Float? = null,
    @SerializedName("maxChargingSpeedDc")
    val maxChargingSpeedDc: Float? = null,
    @SerializedName("chargingCableReleaseInformation")
    val chargingCableReleaseInformation: String? = null

) {
    /**
     * Copies each field one to one, with no checks or unit conversion, so nulls and values such as
     * battery capacity in kWh reach the entity unchanged. A new property added to this DTO must
     * also be passed here, or the entity never receives it.
     */
    fun toEntity() = CarEntity(
        id = id,
        batteryCapacityInKwh = batteryCapacityInKwh,
        connectors = connectors,
        consumption = consumption,
        edition = edition,
        manufacturer = manufacturer,
        maxSpeed = maxSpeed,
        model = model,
        range = range,
        imageUrl = imageUrl,
        manufacturerImageUrl = manufacturerImageUrl,
        thumbnailUrl = thumbnailUrl,
        manufacturerThumbnailUrl = manufacturerThumbnailUrl,
        autoChargeCapable = autoChargeCapable,
        maxChargingSpeedAc = maxChargingSpeedAc,
        maxChargingSpeedDc = maxChargingSpeedDc,
        chargingCableReleaseInformation = chargingCableReleaseInformation

    )
}
