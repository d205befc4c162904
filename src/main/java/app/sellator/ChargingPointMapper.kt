package app.sellator

import app.charging.AvailablePoints
import app.charging.ChargingAvailability
import app.charging.NoneStatus
import app.charging.OutOfServiceStatus
import app.charging.ParkingFeature
import app.charging.PaymentMethod
import app.charging.PlugType
import app.charging.PoiCategory
import app.charging.Provider2
import app.charging.UnknownAvailability
import app.charging.UnknownStatus
import app.charging.mapping.BarrierTypeParser
import app.charging.mapping.ConnectorTypeParser
import app.charging.mapping.MobilityCardMapper
import app.charging.mapping.PlaceTypeMapper
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointStaticDataDto

/**
 * Maps the charging points of a location's static and real-time data to the marker's fields
 * (availability, plug types, payment methods, parking features). ServiceContainer builds it over
 * the shared mappers.
 */
class ChargingPointMapper(
    val mobilityCardMapper: MobilityCardMapper,
    val connectorTypeParser: ConnectorTypeParser,
    val placeTypeMapper: PlaceTypeMapper,
    val barrierTypeParser: BarrierTypeParser,
) {

    fun parseChargingStatus(string: String?): Boolean {
        if (string == null) {
            return false
        }
        // Blank or unrecognised names become UNKNOWN, because valueOf throws on them. Only the
        // two operator types tested below give true.
        val operatorType = if (string.isBlank()) {
            Provider2.UNKNOWN
        } else {
            runCatching { Provider2.valueOf(string) }.getOrDefault(Provider2.UNKNOWN)
        }
        return operatorType == Provider2.ENBW || operatorType == Provider2.LIKE_ENBW
    }

    fun availabilityStatus(point: List<ChargingPointRealTimeDataDto>?): ChargingAvailability {
        // Order matters. null gives NoneStatus, while an empty list gives UnknownStatus. A
        // single AVAILABLE point outweighs any others. A mix of out-of-service and unknown
        // points falls through to UnknownAvailability.
        return when {
            point == null -> NoneStatus
            point.isEmpty() -> UnknownStatus
            point.any { it.availability == "AVAILABLE" } -> AvailablePoints(point.count { it.availability == "AVAILABLE" })
            point.all { it.availability == "OUT_OF_SERVICE" } -> OutOfServiceStatus
            point.all { it.availability == "UNKNOWN" } -> UnknownStatus
            else -> UnknownAvailability
        }
    }

    fun minPlugPowerKw(point: List<ChargingPointStaticDataDto>?): Float? {
        return point?.flatMap { it.plugs }?.maxByOrNull { it.maxPowerInKw ?: 0f }?.maxPowerInKw
    }

    fun parseEnums(pois: List<String?>?): List<PoiCategory> {
        if (pois == null) {
            return emptyList()
        }
        return pois.map { poi ->
            if (poi == null || poi.isBlank()) {
                PoiCategory.UNKNOWN
            } else {
                // Mapping runs before distinct, so several unrecognised names collapse into one
                // UNKNOWN.
                runCatching { PoiCategory.valueOf(poi) }.getOrDefault(PoiCategory.UNKNOWN)
            }
        }.distinct()
    }

    fun groupStatusByPoint(
        points: List<SimplePlugInfo>,
        realTimeData: List<ChargingPointRealTimeDataDto>?,
    ): Map<PlugType, ChargingAvailability> {
        // With no real-time data the result is empty, not a map of unknown statuses.
        if (points.isEmpty() || realTimeData.isNullOrEmpty()) {
            return emptyMap()
        }
        // If pointIds repeat, the last real-time entry wins. Points with no matching entry are
        // skipped.
        val byPointId = realTimeData.associateBy { it.pointId }
        val pairs = points.mapNotNull { point ->
            val availability = byPointId[point.pointId]?.availability
            if (availability != null) {
                Pair(ConnectorTypeParser.parseConnectorType(point.plugType), availability)
            } else {
                null
            }
        }
        // Plugs parsed to the same PlugType are merged. Each group follows the same precedence as
        // availabilityStatus.
        val grouped = pairs.groupBy({ it.first }, { it.second })
        return grouped.mapValues { (_, availabilities) ->
            val availableCount = availabilities.count { it == "AVAILABLE" }
            when {
                availableCount > 0 -> AvailablePoints(availableCount)
                availabilities.all { it == "OUT_OF_SERVICE" } -> OutOfServiceStatus
                availabilities.all { it == "UNKNOWN" } -> UnknownStatus
                else -> UnknownAvailability
            }
        }
    }

    fun mergeProperties(
        locationProperties: List<String>?,
        points: List<ChargingPointStaticDataDto>?,
    ): List<ParkingFeature> {
        val source = locationProperties ?: emptyList()
        val pointList = points ?: emptyList()
        val pointProperties = pointList.flatMap { it.properties ?: emptyList() }
        // Location-level properties come before point-level ones.
        val combined = BarrierTypeParser.parseBarrierTypes(source) + BarrierTypeParser.parseBarrierTypes(pointProperties)
        // Known features first (deduplicated), unknown ones appended as they came
        val (unknown, known) = combined.partition { it == ParkingFeature.UNKNOWN }
        return known.distinct() + unknown
    }

    fun parseAuthMethods(locations: List<ChargingPointStaticDataDto>?): List<PaymentMethod> {
        if (locations == null) {
            return emptyList()
        }
        // distinct runs on the raw strings before mapping, so different unrecognised names each
        // become UNKNOWN and can repeat.
        return locations.flatMap { it.authenticationMethods ?: emptyList() }.distinct().map { method ->
            if (method.isBlank()) {
                PaymentMethod.UNKNOWN
            } else {
                runCatching { PaymentMethod.valueOf(method) }.getOrDefault(PaymentMethod.UNKNOWN)
            }
        }
    }

    fun parsePlugTypes(locations: List<ChargingPointStaticDataDto>?): List<PlugType> {
        if (locations == null) {
            return emptyList()
        }
        // Duplicates are removed after parsing, so different raw names for the same PlugType
        // appear once.
        return locations.flatMap { it.plugs }
            .map { it.plugType }
            .map { ConnectorTypeParser.parseConnectorType(it) }
            .distinct()
    }
}
