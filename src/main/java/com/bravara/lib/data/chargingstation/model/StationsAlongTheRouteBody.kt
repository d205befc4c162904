package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.bravara.lib.domain.stations.model.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName

@Keep
data class StationsAlongTheRouteBody(
    @SerializedName("myLat")
    var myLat: Double? = null,
    @SerializedName("myLon")
    var myLon: Double? = null,
    @SerializedName("displayPort")
    var displayPortBody: StationAlongTheRouteDisplayPortBody? = null,
    @SerializedName("filter")
    var filterBody: StationAlongTheRouteFilterBody? = null,
    @SerializedName("route")
    var routeBody: StationAlongTheRouteRouteBody? = null
) {
    /**
     * Delegates to this() so every property starts null, then fills each one from the map and
     * route state.
     */
    constructor(
        userLocation: LatLng?,
        cameraZoom: Float,
        tempCurrentBounds: LatLngBounds,
        zoomLevel: Int,
        filter: Filter,
        routePoints: List<List<Double>>
    ) : this() {
        // A null userLocation leaves both myLat and myLon null.
        myLat = userLocation?.latitude
        myLon = userLocation?.longitude

        val southwestLatLngList = listOf(tempCurrentBounds.southwest.latitude,tempCurrentBounds.southwest.longitude)
        val northeastLatLngList = listOf(tempCurrentBounds.northeast.latitude,tempCurrentBounds.northeast.longitude)
        // The comparison is strict: a cameraZoom of 8.5 gives true, and exactly 9.0 gives false.
        val isZoomedOut = cameraZoom < 9F
        // Arguments are positional: zoom level, southwest latitude, southwest longitude,
        // zoomed-out flag, northeast latitude, northeast longitude.
        displayPortBody = StationAlongTheRouteDisplayPortBody(
            zoomLevel,
            southwestLatLngList[0],
            southwestLatLngList[1],
            isZoomedOut,
            northeastLatLngList[0],
            northeastLatLngList[1]
        )
        // The payment slot is always sent as null. The other slots take the Filter accessor
        // results in this order.
        filterBody = StationAlongTheRouteFilterBody(
            filter.s(),
            filter.g(),
            filter.u(),
            filter.j(),
            filter.k(),
            filter.m(),
            payment = null,
            filter.n(),
            filter.p(),
            filter.i(),
            filter.t(),
        )
        // routePoints is passed through without checks, so an empty list goes as an empty route.
        routeBody = StationAlongTheRouteRouteBody(routePoints)
    }
}
