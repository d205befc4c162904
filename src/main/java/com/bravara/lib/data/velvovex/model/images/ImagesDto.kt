/*
 * Image settings parsed from JSON: a display flag plus a pair of light and dark logos.
 */
package com.bravara.lib.data.velvovex.model.images

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ImagesDto(
    @SerializedName("showPoweredByEnBW")
    val showPoweredByEnBW: Boolean?,

    @SerializedName("logo")
    val logo: LogoUrlDto?
)
