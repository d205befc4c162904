/*
 * Holds four optional surface colors that Gson parses from JSON keys of the same names; a key
 * missing from the input leaves its field null.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class SurfaceDto(
    @SerializedName("aboveBrand") val aboveBrand: ColorDto?,
    @SerializedName("brand") val brand: ColorDto?,
    @SerializedName("brandMain") val brandMain: ColorDto?,
    @SerializedName("active") val active: ColorDto?,
)
