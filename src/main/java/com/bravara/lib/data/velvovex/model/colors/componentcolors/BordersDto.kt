/*
 * Groups border colors for the "active" and "brandActive" keys, each a nullable light/dark
 * ColorDto pair.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class BordersDto(
    @SerializedName("active")
    val active: ColorDto?,
    @SerializedName("brandActive")
    val brandActive: ColorDto?
)
