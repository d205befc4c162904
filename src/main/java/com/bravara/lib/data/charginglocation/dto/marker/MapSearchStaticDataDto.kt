/*
 * Holds one map search response: the location markers, read from JSON key chargingLocations into
 * markers, and the locationListLimitReached flag.
 */
package com.bravara.lib.data.charginglocation.dto.marker

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapSearchStaticDataDto(
    @SerializedName("locationListLimitReached")
    val locationListLimitReached: Boolean,
    @SerializedName("chargingLocations")
    val markers: List<LocationMarkerStaticDataDto>,
) : Serializable
