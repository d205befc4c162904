/*
 * Parses a card record from JSON, with every field optional and defaulting to null, then maps it
 * to the domain ZendaVo.
 */
package com.bravara.lib.data.zendavo.model

import androidx.annotation.Keep
import charging.card.ZendaVo
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class ZendaVoDto(
    @SerializedName(value = "zendaVoNumber") val number: String? = null,
    @SerializedName(value = "enabled") val enabled: Boolean? = null,
    @SerializedName(value = "zendaVoImageUrl") val imageUrl: String? = null,
    @SerializedName(value = "deletionAt") val deletionAt: Date? = null
) : Serializable {
    /**
     * Passes all four fields through unchanged, nulls included, in constructor order.
     */
    fun toDomain() = ZendaVo(number, enabled, imageUrl, deletionAt)
}
