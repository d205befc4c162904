/*
 * Groups four button color entries, "default", "pressed", "primaryForeground" and
 * "secondaryForeground", each a nullable light/dark ColorDto pair; the JSON keys match the
 * property names.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class ButtonsDto(
    @SerializedName("default")
    val default: ColorDto?,
    @SerializedName("pressed")
    val pressed: ColorDto?,
    @SerializedName("primaryForeground")
    val primaryForeground: ColorDto?,
    @SerializedName("secondaryForeground")
    val secondaryForeground: ColorDto?
)
