package app.charging

import geo.GeoLocation

/**
 * The three keys are built once per instance and are not constructor properties, so equals and
 * hashCode ignore them while copy rebuilds them. Markers that differ only in id or location share
 * the same keys. The p, n and d prefixes keep the three key kinds distinct.
 */
data class ChargingLocationMarker(
    val id: String,
    val location: GeoLocation,
    val chargingPointCount: Int,
    val maxPowerInKw: Float?,
    val isHub: Boolean,
    val isPrimaryOperatorLike: Boolean,
    val operatorType: Provider2,
    val availability: ChargingAvailability,
    val chargingPrice: Float?,
    val qualityRanking: Double,
    val pointsOfInterestSubcategories: List<PoiCategory>,
    val authenticationMethods: List<PaymentMethod>,
    val isAlwaysOpen: Boolean,
    val plugTypes: List<PlugType>,
    val properties: List<ParkingFeature>,
    val isFavorite: Boolean,
    val plugTypePointCounts: Map<PlugType, Int>,
    val plugTypeAvailability: Map<PlugType, ChargingAvailability>
) {
    /**
     * A key built from availability, operator flag, charging point count and hub flag
     */
    val pointKey = "p$availability$isPrimaryOperatorLike$chargingPointCount$isHub"

    /**
     * A key for the name of the marker.
     * The difference to pointKey is it does NOT indicate hub or not
     */
    val nameKey = "n$availability$isPrimaryOperatorLike$chargingPointCount"

    /**
     * A key for the details of the marker.
     * The difference to pointKey is it indicates neither hub nor charging point count
     */
    val detailKey = "d$availability$isPrimaryOperatorLike"
}
