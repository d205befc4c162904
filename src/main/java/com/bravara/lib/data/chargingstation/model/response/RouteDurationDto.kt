/*
 * Holds a route duration that Gson fills from "text" and "value" keys, and maps it one-to-one onto
 * the domain RouteDuration.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.bravara.lib.domain.chargingstations.model.RouteDuration
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RouteDurationDto(
    @SerializedName("text") val text: String,
    @SerializedName("value") val value: Int
) : Serializable {

    /**
     * The text and number are copied as they are, so they describe the same duration.
     */
    fun toDomain() = RouteDuration(text, value)
}
