package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import app.chargingstations.model.ChargingStationImage
import app.chargingstations.model.ChargingStationImagePerspective

@Keep
data class ChargingStationImageDto(
    val uri: String,
    val thumbUri: String,
    val timestamp: Double,
    val perspective: Perspective,
) {
    // Timestamp is delivered in seconds; the domain model expects milliseconds.
    fun toDomain(): ChargingStationImage {
        // Multiplying and then calling toLong truncates toward zero, so 1.5 s becomes 1500 ms and
        // 0.0004 s becomes 0. The cast to a nullable type lets the elvis fall back to UNKNOWN if
        // deserialization left perspective null.
        return ChargingStationImage(
            uri,
            thumbUri,
            (timestamp * 1000).toLong(),
            (perspective as Perspective?)?.toDomain() ?: ChargingStationImagePerspective.UNKNOWN,
        )
    }

    /**
     * Incoming strings must match these names exactly.
     */
    enum class Perspective {
        LOCATION_FULL,
        LOCATION_ENTRANCE,
        CHARGING_STATION,
        LOCATION_SURROUNDINGS,
        UNKNOWN,
        ;

        /**
         * Because this when is exhaustive over the enum, adding a constant will not compile until
         * it gets a branch here.
         */
        fun toDomain(): ChargingStationImagePerspective = when (this) {
            LOCATION_FULL -> ChargingStationImagePerspective.LOCATION_FULL
            LOCATION_ENTRANCE -> ChargingStationImagePerspective.LOCATION_ENTRANCE
            CHARGING_STATION -> ChargingStationImagePerspective.CHARGING_STATION
            LOCATION_SURROUNDINGS -> ChargingStationImagePerspective.LOCATION_SURROUNDINGS
            UNKNOWN -> ChargingStationImagePerspective.UNKNOWN
        }
    }
}
