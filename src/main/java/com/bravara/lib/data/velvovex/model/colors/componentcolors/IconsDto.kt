/*
 * Holds three optional icon colors that Gson reads from JSON, matching each key to its field
 * through @SerializedName.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class IconsDto(
    @SerializedName("aboveBrand") val aboveBrand: ColorDto?,
    @SerializedName("decorative") val decorative: ColorDto?,
    @SerializedName("functional") val functional: ColorDto?,
)
