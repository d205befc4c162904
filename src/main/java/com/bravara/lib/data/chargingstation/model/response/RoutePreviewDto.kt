/*
 * Top-level route response: a list of routes, each converted through RouteElementDto into a
 * RoutePreview.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.RoutePreview
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
internal data class RoutePreviewDto(
    @SerializedName("routes") val routes: List<RouteElementDto> = emptyList()
) : Serializable {

    fun toDomain() = RoutePreview(routes.map { it.toDomain() })
}
