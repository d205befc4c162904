/*
 * Holds five optional text colors that Gson parses from JSON keys of the same names.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class TextDto(
    @SerializedName("aboveBrand") val aboveBrand: ColorDto?,
    @SerializedName("emphasized") val emphasized: ColorDto?,
    @SerializedName("link") val link: ColorDto?,
    @SerializedName("pressed") val pressed: ColorDto?,
    @SerializedName("secondaryDynamic") val secondaryDynamic: ColorDto?,
)
