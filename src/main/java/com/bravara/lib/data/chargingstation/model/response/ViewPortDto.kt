/*
 * A map rectangle set by its bottom-left and top-right GeoPointDto corners.
 */
package com.bravara.lib.data.chargingstation.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ViewPortDto(
    @SerializedName("bottomLeft") val bottomLeft: GeoPointDto,
    @SerializedName("topRight") val topRight: GeoPointDto
) : Serializable {

}
