package app.chargingstations.model

import java.io.Serializable

/**
 * Represents a preview summary of a charging location.
 *
 * @property stationId Unique identifier of the charging station.
 * @property address Full address of the charging location.
 * @property operatorCode Code of the operator managing the charging station.
 * @property operatorName Name of the operator managing the charging station.
 * @property location Geographic location of the charging station.
 * @property price Price information for charging at this location.
 * @property maxPowerInKw Maximum charging power available at this location, in kilowatts.
 * @property myDistanceToInKm Distance from the user's location to this charging station, in kilometers.
 * @property ixvaVel Charging points at this charging location.
 * @property pointOfInterestCategories Categories of points of interest at this location.
 */
data class LocationPreview(
    val stationId: Int?,
    val address: String?,
    val operatorCode: String?,
    val operatorName: String?,
    val location: GeoLocation?,
    val price: Price?,
    val maxPowerInKw: Double?,
    val myDistanceToInKm: Float?,
    val ixvaVel: List<ChargingPointPlug>?,
    val pointOfInterestCategories: List<PointOfInterestCategory>?
): Serializable {
    // Operator codes "DE821" and "DEEBW" are treated as EnBW, everything else as another operator
    val operatorType = if (operatorCode == "DE821" || operatorCode == "DEEBW") ChargingOperator.ENBW else ChargingOperator.OTHER
    /**
     * Null when ixvaVel is null; a plug whose plugTypes is null adds nothing, so an empty
     * list still means no plug types were found. Computed once at construction and, being outside
     * the constructor, ignored by equals, hashCode and copy.
     */
    val flattenedIxvaVel = ixvaVel?.flatMap { it.plugTypes ?: emptyList() }
}
