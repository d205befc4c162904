/*
 * Carries the images of a charging location from the JSON key "images"; a response without that
 * key leaves images null, which callers must handle.
 */
package com.bravara.lib.data.charginglocation.dto.detail

import androidx.annotation.Keep
import com.bravara.lib.data.charginglocation.dto.ChargingLocationImageDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingLocationPicturesResponse(
    @SerializedName("images") val images: List<ChargingLocationImageDto>? = null,
) : Serializable
