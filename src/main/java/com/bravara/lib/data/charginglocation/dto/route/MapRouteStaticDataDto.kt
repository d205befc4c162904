/*
 * Gson-mapped result holding a limit flag and a list of location markers, marked Serializable.
 */
package com.bravara.lib.data.charginglocation.dto.route

import com.bravara.lib.data.charginglocation.dto.marker.LocationMarkerStaticDataDto
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key locationList is read into the property named markers, so the wire and code names
 * differ.
 */
data class MapRouteStaticDataDto(
    @SerializedName(value = "locationListLimitReached")
    val locationListLimitReached: Boolean,

    @SerializedName(value = "locationList")
    val markers: List<LocationMarkerStaticDataDto>
) : Serializable
