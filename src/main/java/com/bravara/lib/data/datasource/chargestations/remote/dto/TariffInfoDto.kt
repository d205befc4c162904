/*
 * Holds tariff details read by Gson from JSON keys that differ from the property names, and copies
 * them field by field into TariffInfo.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import entities.TariffInfo

@Keep
data class TariffInfoDto(
    @SerializedName(value = "tariffDescription")
    val description: String? = null,
    @SerializedName("tariffGroup")
    val group: String? = null,
    @SerializedName("paymentText")
    val paymentText: String? = null
) : Serializable {
    fun toEntity(): TariffInfo = TariffInfo(
        description = description,
        group = group,
        paymentText = paymentText
    )
}
