/*
 * Wraps one optional JSON color, primaryDynamic, which stays null when the key is absent.
 */
package com.bravara.lib.data.velvovex.model.colors.componentcolors

import androidx.annotation.Keep
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.google.gson.annotations.SerializedName

@Keep
data class OsDto(
    @SerializedName("primaryDynamic") val primaryDynamic: ColorDto?,
)
