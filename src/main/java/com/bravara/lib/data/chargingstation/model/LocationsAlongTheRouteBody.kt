/*
 * Builds the JSON body of a request for locations along a route from the current map state. The
 * secondary constructor fills all five properties: the user's position, a display-port part from
 * the visible bounds and zoom, a filter part copied from the Filter, and the route points.
 */
package com.bravara.lib.data.chargingstation.model

import androidx.annotation.Keep
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so this() gives an empty body for the secondary constructor to
 * fill, and the SerializedName keys fix the JSON names.
 */
@Keep
data class LocationsAlongTheRouteBody(
    @SerializedName("myLat") var myLat: Double? = null,
    @SerializedName("myLon") var myLon: Double? = null,
    @SerializedName("displayPort")
    var displayPortBody: StationAlongTheRouteDisplayPortBody? = null,
    @SerializedName("filter") var filterBody: StationAlongTheRouteFilterBody? = null,
    @SerializedName("route") var routeBody: StationAlongTheRouteRouteBody? = null,
) {
    constructor(
        lng: LatLng?,
        zoom: Float,
        tempCurrentBounds: LatLngBounds,
        divisor: Int,
        filter: Filter,
        routePoints: List<MutableList<Double>>,
    ) : this() {
        // A null position leaves both myLat and myLon null.
        myLat = lng?.latitude
        myLon = lng?.longitude
        // Southwest gives the from values and northeast the to values, so bounds (48.0, 11.0) to
        // (48.5, 11.6) give fromLat 48.0 and toLon 11.6.
        val fromLat = tempCurrentBounds.southwest.latitude
        val fromLon = tempCurrentBounds.southwest.longitude
        val toLat = tempCurrentBounds.northeast.latitude
        val toLon = tempCurrentBounds.northeast.longitude
        // Stations are grouped when zoomed out below level 9
        val grouping = zoom < 9.0f
        displayPortBody = StationAlongTheRouteDisplayPortBody(
            divisor = divisor,
            fromLat = fromLat,
            fromLon = fromLon,
            grouping = grouping,
            toLat = toLat,
            toLon = toLon,
        )
        // Copies the filter field by field, renaming several keys, for example showOpenOnly to
        // currentlyAvailable.
        filterBody = StationAlongTheRouteFilterBody(
            alwaysOpen = filter.showAlwaysOpen,
            authenticationMethods = filter.authenticationMethods,
            currentlyAvailable = filter.showOpenOnly,
            maxPowerInKw = filter.maxPower,
            minPowerInKw = filter.minPower,
            operators = filter.operators,
            plugTypes = filter.plugTypes,
            freeCharging = filter.freeCharging,
            showHandicappedAccessible = filter.showHandicappedAccessible,
            minimumNumberOfIxvaVel = filter.minimumNumberOfIxvaVel,
            priceLimit = filter.priceLimit,
            includeOtherOperators = filter.includeOtherOperators,
            pointOfInterestCategories = filter.selectedPoiCategories?.let { PointOfInterestCategoryDtos.mapToCategoryDtos(it) }
        )

        // The route point lists are passed on as given, with no checks here.
        routeBody = StationAlongTheRouteRouteBody(coordinates = routePoints)
    }
}
