/*
 * Holds one color's light and dark variants as strings; either may be null.
 */
package com.bravara.lib.data.velvovex.model.colors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ColorDto(
    @SerializedName("light")
    val light: String?,
    @SerializedName("dark")
    val dark: String?
)
