/*
 * Builds lists of ChargingLocationMarker from two kinds of source data, used as a four-argument
 * function whose three untyped inputs are cast by the kind fixed at construction. Kind 0 takes a
 * real-time map keyed by location id, a set of favorite ids and static route marker DTOs, and
 * derives counts, plug types and per-point status from each DTO's points through
 * services.cacheManager. Any other kind takes cached entities, the same real-time map and favorite
 * set, and rebuilds its lists from stored bitmasks. Both paths look up real-time data and favorite
 * status by location id, and the continuation argument is never read.
 */
package app.sellator

import app.charging.ChargingLocationMarker
import app.charging.ParkingFeature
import app.charging.PaymentMethod
import app.charging.PlugType
import app.charging.PoiCategory
import app.charging.Provider2
import app.screens.toGeoPoint
import app.ui.screens2.toPricingInfo
import app.charging.mapping.MobilityCardMapper
import app.charging.mapping.PlaceTypeMapper
import app.charging.mapping.BarrierTypeParser
import app.charging.mapping.ConnectorTypeParser
import charging.cache.PlaceCategory
import charging.cache.MobilityPaymentKind
import charging.cache.ChargingLocationEntity
import charging.cache.BarrierCategory
import charging.cache.ConnectorFlag
import com.bravara.lib.data.charginglocation.dto.ChargingLocationRealTimeDataDto
import com.bravara.lib.data.charginglocation.dto.marker.LocationMarkerStaticDataDto
import geo.GeoLocation
import kotlin.coroutines.Continuation

/**
 * Maps marker data, real-time data and favorite ids to [ChargingLocationMarker] items.
 * Kind 0 maps route markers (real-time data, favorite ids, route markers);
 * any other kind maps cached entities (entities, real-time data, favorite ids).
 */
internal class MarkerMapping(
    private val kind: Int,
    private val services: ServiceContainer,
) : Function4<Any?, Any?, Any?, Continuation<*>?, Any?> {
    /**
     * The result is the finished list, returned without suspending; the argument order differs
     * between kinds, so a real-time map passed first to a non-zero kind fails the List cast with
     * ClassCastException.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val realtimeMap = a as Map<String, ChargingLocationRealTimeDataDto>
            @Suppress("UNCHECKED_CAST")
            val favoriteIds = b as Set<String>
            @Suppress("UNCHECKED_CAST")
            val routeItems = c as List<LocationMarkerStaticDataDto>

            // Yields one marker per route item, in input order.
            routeItems.map { entried ->
                var locationRealtimeData: ChargingLocationRealTimeDataDto? = realtimeMap[entried.id]
                val utils = services.cacheManager
                val id = entried.id
                val location: GeoLocation = entried.location.toGeoPoint()
                // A DTO without points counts as zero charging points.
                val chargingPointCount = (entried.points?.size ?: 0)
                val maxPower = utils.minPlugPowerKw(entried.points)
                // Provider2.valueOf throws IllegalArgumentException for any name that matches no
                // entry, and that case is mapped to UNKNOWN.
                val providerType = try {
                    Provider2.valueOf(
                        entried.operatorType
                            ?: throw Exception("No empty value"),
                    )
                } catch (e: IllegalArgumentException) {
                    Provider2.UNKNOWN
                }

                val isHub = entried.isHub
                val chargingStatus = utils.availabilityStatus(
                    locationRealtimeData?.ixvaVel,
                )
                // Price is the c field of the converted pricing info as a Float; it stays null
                // when there is no real-time data or no pricingInfo.
                val price = locationRealtimeData?.pricingInfo?.let {
                    it.toPricingInfo().c
                }?.toFloat()
                val ranking = entried.score
                val enbwCharger = utils.parseChargingStatus(entried.operatorType)
                val pointsOfInterestSubcategories =
                    utils.parseEnums(entried.pointsOfInterestSubcategories)
                val supportedMobilityCards = utils.parseAuthMethods(entried.points)

                val isAlwaysOpen = entried.isAlwaysOpen
                val plugTypes = utils.parsePlugTypes(entried.points)
                val properties =
                    utils.mergeProperties(
                        entried.chargingLocationProperties,
                        entried.points,
                    )

                val isFavorite = favoriteIds.contains(entried.id)
                // Number of points offering each plug type
                val plugTypeCounts: Map<PlugType, Int> = entried.points?.flatMap { point ->
                    point.plugs.map { plug ->
                        plug.plugType
                    }.toSet()
                }?.let {
                    // The set is built from raw plug type strings per point, so a point counts
                    // once per distinct string: points 1 with plugs A, A and 2 with A give A a
                    // count of 2. Two different strings parsing to the same PlugType on one point
                    // are still counted twice.
                    it.groupingBy { plugType -> ConnectorTypeParser.parseConnectorType(plugType) }
                        .eachCount()
                } ?: emptyMap()
                // Unlike the count above, every plug is kept with its point id, duplicates
                // included, so the status grouping sees each plug.
                val ixvaVelPlugs = (
                    entried.points?.flatMap { point ->
                        point.plugs.map { plug ->
                            SimplePlugInfo(
                                pointId = point.pointId,
                                plugType = plug.plugType,
                            )
                        }
                    } ?: emptyList()
                    )

                // Gets null real-time status when the location has no entry in the map.
                val mappedChargingStatus = utils.groupStatusByPoint(
                    ixvaVelPlugs,
                    locationRealtimeData?.ixvaVel,
                )
                ChargingLocationMarker(
                    locationId = id,
                    position = location,
                    ixvaVelCount = chargingPointCount,
                    maxPowerInWatts = maxPower,
                    isHub = isHub,
                    isEnbwCharger = enbwCharger,
                    operatorId = providerType,
                    chargingStatus = chargingStatus,
                    priceCentKWh = price,
                    ranking = ranking,
                    pointsOfInterestSubcategories = pointsOfInterestSubcategories,
                    supportedMobilityCards = supportedMobilityCards,
                    isAlwaysOpen = isAlwaysOpen,
                    plugTypes = plugTypes,
                    properties = properties,
                    isFavorite = isFavorite,
                    plugTypesCounts = plugTypeCounts,
                    ixvaVelStatus = mappedChargingStatus,
                )
            }
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val markerEntities = a as List<ChargingLocationEntity>

            @Suppress("UNCHECKED_CAST")
            val realtime = b as (Map<String, ChargingLocationRealTimeDataDto>)

            @Suppress("UNCHECKED_CAST")
            val favoriteIds = c as Set<String>
            // Cached path yields one marker per entity, in input order; here the entity list comes
            // first and the real-time map second.
            markerEntities.map { entity ->
                val locationRealtimeData: ChargingLocationRealTimeDataDto? = realtime[entity.id]
                val isFavorite = favoriteIds.contains(entity.id)
                val utils = services.cacheManager
                // Each list field below keeps every enum entry whose bit is set in the matching
                // mask, in declaration order, and maps it through a lookup table, falling back to
                // UNKNOWN. Infix and binds tighter than !=, so each test is (mask and bit) != 0; a
                // mask with the bits of two entries set yields two items.
                ChargingLocationMarker(
                    locationId = entity.id,
                    position = GeoLocation(
                        entity.locationLatitude,
                        entity.locationLongitude,
                    ),
                    ixvaVelCount = entity.chargingPointCount,
                    maxPowerInWatts = entity.maxPowerInKw,
                    ranking = entity.ranking.toDouble(),
                    operatorId = try {
                        // Same fallback as the route path: a name with no matching Provider2 entry
                        // becomes UNKNOWN.
                        Provider2.valueOf(
                            entity.operatorType
                                ?: throw Exception("No empty value"),
                        )
                    } catch (e: IllegalArgumentException) {
                        Provider2.UNKNOWN
                    },
                    isHub = entity.isHub,
                    isEnbwCharger =
                        utils.parseChargingStatus(
                            entity.operatorType,
                        ),
                    isFavorite = isFavorite,
                    priceCentKWh = locationRealtimeData?.pricingInfo
                        ?.toPricingInfo()
                        ?.c
                        ?.toFloat(),
                    chargingStatus = utils.availabilityStatus(locationRealtimeData?.ixvaVel),
                    isAlwaysOpen = entity.isAlwaysOpen,
                    supportedMobilityCards = MobilityPaymentKind.entries
                        .filter { entity.authenticationMethodsMask and it.bit != 0 }
                        .map { MobilityCardMapper.mobilityCardMappings[it] ?: PaymentMethod.UNKNOWN },
                    plugTypes = ConnectorFlag.entries
                        .filter { entity.plugTypesMask and it.bit != 0 }
                        .map { ConnectorTypeParser.connectorMappings[it] ?: PlugType.UNKNOWN },
                    pointsOfInterestSubcategories = PlaceCategory.entries
                        .filter { entity.pointOfInterestSubcategoriesMask and it.bit != 0 }
                        .map { PlaceTypeMapper.placeMappings[it] ?: PoiCategory.UNKNOWN },
                    properties = BarrierCategory.entries
                        .filter { entity.chargingLocationPropertiesBitmask and it.bit != 0 }
                        .map { BarrierTypeParser.barrierMappings[it] ?: ParkingFeature.UNKNOWN },
                    plugTypesCounts = entity.plugTypePointCounts.mapKeys {
                        // If two stored raw keys parse to the same PlugType, mapKeys keeps only
                        // the later entry's count, whereas the route path adds them together.
                        ConnectorTypeParser.parseConnectorType(it.key)
                    },
                    ixvaVelStatus =
                        utils.groupStatusByPoint(
                            entity.pointPlugs
                                .map {
                                    // Arguments are positional: point id first, then the raw plug
                                    // type string.
                                    SimplePlugInfo(
                                        it.pointId,
                                        it.plugType,
                                    )
                                },
                            mapping = locationRealtimeData?.ixvaVel,
                        ),
                )
            }
        }
    }
}
