/*
 * Groups background colors under the "brandPrimaryDynamic" and "brandSecondary" keys, each a
 * light/dark ColorDto pair that may be null.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundDto(
    @SerializedName("brandPrimaryDynamic")
    val brandPrimaryDynamic: ColorDto?,
    @SerializedName("brandSecondary")
    val brandSecondary: ColorDto?
)
