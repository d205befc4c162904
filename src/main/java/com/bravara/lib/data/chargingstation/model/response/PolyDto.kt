/*
 * Carries a points string from the response, defaulting to empty, and converts it to the domain
 * Poly.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep

import com.bravara.lib.domain.chargingstations.model.Poly
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PolyDto(
    @SerializedName("points")
    val points: String = ""
): Serializable{
    /**
     * Passes points through to Poly unchanged.
     */
    fun toDomain(): Poly = Poly(points)
}
