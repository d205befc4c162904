/*
 * Models one route leg from JSON, with its distance, duration and steps, and maps it to the domain
 * Leg.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.Leg
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LegDto (
    @SerializedName("distance") val distance: RouteDistanceDto,
    @SerializedName("duration") val duration: RouteDurationDto,
    @SerializedName("steps") val steps: List<StepDto>
) : Serializable {

    fun toDomain() = Leg(
        distance = distance.toDomain(),
        duration = duration.toDomain(),
        steps = steps.map { it.toDomain() }
    )
}
