/*
 * Light and dark variants of one logo, each null when its key is absent.
 */
package com.bravara.lib.data.velvovex.model.images

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LogoUrlDto(
    @SerializedName("light")
    val light: String?,

    @SerializedName("dark")
    val dark: String?
)
