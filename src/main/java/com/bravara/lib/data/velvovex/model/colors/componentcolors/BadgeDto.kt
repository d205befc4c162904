/*
 * Holds badge colors, which consist only of the "borderPrimary" light/dark pair, possibly null.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class BadgeDto(
    @SerializedName("borderPrimary")
    val borderPrimary: ColorDto?
)
