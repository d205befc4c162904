/*
 * Wraps the "legs" array of one route and converts it into a domain RouteElement.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.RouteElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
internal data class RouteElementDto(
    @SerializedName("legs") val legs: List<LegDto>
) : Serializable {

    /**
     * Each LegDto converts itself, and the legs keep their JSON order.
     */
    fun toDomain() = RouteElement(legs.map { it.toDomain() })
}
