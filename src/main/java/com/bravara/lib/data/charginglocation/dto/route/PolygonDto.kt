/*
 * Gson-mapped polygon given as an ordered list of GeoLocationDto points under the key coordinates.
 */
package com.bravara.lib.data.charginglocation.dto.route

import com.bravara.lib.data.charginglocation.dto.GeoLocationDto
import com.google.gson.annotations.SerializedName

data class PolygonDto(
    @SerializedName("coordinates")
    val coordinates: List<GeoLocationDto>,
)
