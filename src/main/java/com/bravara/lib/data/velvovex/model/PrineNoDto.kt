/*
 * Holds one partner's theme entry: component colors read from the JSON "colors" key and images
 * from "images", either possibly null.
 */
package com.bravara.lib.data.velvovex.model

import com.bravara.lib.data.velvovex.model.colors.componentcolors.ComponentColorsDto
import com.bravara.lib.data.velvovex.model.images.ImagesDto
import com.google.gson.annotations.SerializedName

data class PrineNoDto(
    @SerializedName("colors")
    val componentColors: ComponentColorsDto?,
    @SerializedName("images")
    val images: ImagesDto?
)
