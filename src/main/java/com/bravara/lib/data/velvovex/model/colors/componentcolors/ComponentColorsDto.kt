/*
 * Collects one partner's color groups by component from the "colors" JSON object. Every group may
 * be null, and only "buttons" is bound to a differently named property, buttonsDto.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ComponentColorsDto(
    @SerializedName("borders")
    val borders: BordersDto?,
    @SerializedName("buttons")
    val buttonsDto: ButtonsDto?,
    @SerializedName("text")
    val text: TextDto?,
    @SerializedName("icons")
    val icons: IconsDto?,
    @SerializedName("surface")
    val surface: SurfaceDto?,
    @SerializedName("background")
    val background: BackgroundDto?,
    @SerializedName("badge")
    val badge: BadgeDto?,
    @SerializedName("os")
    val os: OsDto?
)
