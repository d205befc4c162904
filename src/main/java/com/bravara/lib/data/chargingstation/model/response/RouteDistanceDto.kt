/*
 * Holds a route distance that Gson fills from a JSON object with "text" and "value" keys, and
 * turns it into the domain RouteDistance.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.RouteDistance
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RouteDistanceDto(
    @SerializedName("text") val text: String,
    @SerializedName("value") val value: Int
) : Serializable {

    /**
     * Passes both fields through unchanged, with no unit conversion or checks.
     */
    fun toDomain() = RouteDistance(text, value)
}
