/*
 * Per-language welcome image variants, read from the "de" and "en" JSON keys.
 */
package com.bravara.lib.data.velvovex.model.images

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TariffWelcomeImageDto(
    @SerializedName("de")
    val german: LogoUrlDto?,

    @SerializedName("en")
    val english: LogoUrlDto?
)
