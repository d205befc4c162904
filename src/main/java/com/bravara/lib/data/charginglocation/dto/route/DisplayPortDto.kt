/*
 * Gson-mapped pair of from and to longitude/latitude coordinates, each read from a JSON key
 * matching its property name.
 */
package com.bravara.lib.data.charginglocation.dto.route

import com.google.gson.annotations.SerializedName

data class DisplayPortDto(
    @SerializedName("fromLon")
    val fromLon: Double,
    @SerializedName("fromLat")
    val fromLat: Double,
    @SerializedName("toLon")
    val toLon: Double,
    @SerializedName("toLat")
    val toLat: Double,
)
