/*
 * One route step: Gson reads its start and end points and its polyline.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.Step
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class StepDto(
    @SerializedName("start_location") val start: LatLngStepDto,
    @SerializedName("end_location") val end: LatLngStepDto,
    @SerializedName("polyline") val polyline: PolyDto
) : Serializable {

    /**
     * Each nested object converts itself, and the results go to Step in constructor order.
     */
    fun toDomain() = Step(start.toDomain(), end.toDomain(), polyline.toDomain())
}
