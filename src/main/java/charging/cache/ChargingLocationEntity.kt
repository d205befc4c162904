/*
 * Holds one cached charging location: coordinates, point count, peak power, ranking, flags and Int
 * masks, a creation time in milliseconds, plug-type point counts and its point plugs.
 */
package charging.cache

data class ChargingLocationEntity(
    val id: String,
    val locationLatitude: Double,
    val locationLongitude: Double,
    val chargingPointCount: Int,
    val maxPowerInKw: Float,
    val ranking: Double,
    val operatorType: String,
    val isHub: Boolean,
    val isAlwaysOpen: Boolean,
    val authenticationMethodsMask: Int,
    val plugTypesMask: Int,
    val pointOfInterestSubcategoriesMask: Int,
    val chargingLocationPropertiesBitmask: Int,
    val createdAtInMillis: Long,
    val plugTypePointCounts: Map<String, Int>,
    val pointPlugs: List<PointPlugEntity>
)
