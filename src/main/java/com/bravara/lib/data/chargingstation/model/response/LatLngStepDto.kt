/*
 * Holds one latitude/longitude pair from JSON and converts it to the domain LatLngStep.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.LatLngStep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LatLngStepDto(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
) : Serializable {

    /**
     * Copies both coordinates unchanged; both are non-null, so no null handling is needed.
     */
    fun toDomain() = LatLngStep(
        lat = lat,
        lng = lng
    )
}
