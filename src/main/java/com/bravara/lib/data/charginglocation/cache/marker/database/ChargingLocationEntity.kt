/*
 * Cached record of one charging location marker: coordinates, point count, peak power in
 * kilowatts, ranking and static point data, stamped with its creation time in milliseconds.
 */
package com.bravara.lib.data.charginglocation.cache.marker.database

import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto
import com.google.gson.annotations.SerializedName

data class ChargingLocationEntity(
    val id: String,
    val locationLatitude: Double,
    val locationLongitude: Double,
    val chargingPointCount: Int,
    val maxPowerInKw: Float,
    val ranking: Double,
    @SerializedName("operatorType") val operatorType: String? = null,
    @SerializedName("isHub") val isHub: Boolean,
    @SerializedName("points") val points: List<ChargingPointStaticDataDto>? = null,
    @SerializedName("authenticationTypes") val authenticationTypes: List<String>? = null,
    @SerializedName("chargingLocationProperties") val chargingLocationProperties: List<String>? = null,
    @SerializedName("isAlwaysOpen") val isAlwaysOpen: Boolean,
    val createdAtInMillis: Long,
)
