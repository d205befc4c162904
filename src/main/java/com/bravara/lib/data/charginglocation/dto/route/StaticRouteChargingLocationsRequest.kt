/*
 * Request body pairing a polygon with a display port; being a plain class, it writes equality,
 * hashing and printing by hand.
 */
package com.bravara.lib.data.charginglocation.dto.route

import com.google.gson.annotations.SerializedName

class StaticRouteChargingLocationsRequest(
    @SerializedName("polygon")
    private val polygon: PolygonDto,
    @SerializedName("displayPort")
    private val displayPort: DisplayPortDto,
) {
    /**
     * Two requests are equal only when both the polygon and the display port compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticRouteChargingLocationsRequest) return false
        if (polygon != other.polygon) return false
        if (displayPort != other.displayPort) return false
        return true
    }

    /**
     * Combines both field hashes with multiplier 31, matching the two fields equals compares.
     */
    override fun hashCode(): Int = polygon.hashCode() * 31 + displayPort.hashCode()

    override fun toString(): String =
        "StaticRouteChargingLocationsRequest(polygon=$polygon, displayPort=$displayPort)"
}
