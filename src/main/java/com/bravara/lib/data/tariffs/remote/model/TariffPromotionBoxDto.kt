/*
 * Holds a tariff's promotion box text and its link, both as raw JSON strings.
 */
package com.bravara.lib.data.tariffs.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TariffPromotionBoxDto(
    @SerializedName("text") val text: String,
    @SerializedName("link") val link: String
)
