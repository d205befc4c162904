/*
 * Loads charging locations from the static and realtime APIs and turns them into detail models and
 * map markers. searchViewPort fetches the static data that the shared static-data cache lacks and
 * emits the area's list on refreshEvents. observeMarkers combines that list with the realTimeData
 * state and the favourite ids, so the markers are rebuilt whenever any of the three changes.
 * realTimeData is filled through updateRealTimeData, which refreshChargingLocations calls, and
 * clearCaches empties it together with the static cache. The detail lookups observeDetails and
 * fetchStaticDetails read the same cache, and observeDetails throws unless the location was loaded
 * into it first.
 */
package app.sellator

import app.chargingstations.model.PointsOfInterestBySubCategories
import app.charging9.mapPointsOfInterest
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationPointsOfInterestDto
import app.charging.ChargingLocationDetails
import app.charging.ChargingLocationMarker
import app.charging.Amenity
import app.charging.Provider2
import app.charging.Plug
import app.charging.PlugType
import app.norlemex.ChargingLocationStaticDataCache
import app.sellator.recommendation.LambdaSupplier
import app.chargingstations.model.BlockingFeeInfo
import app.chargingstations.model.ChargingLocationPointsOfInterest
import app.chargingstations.model.ChargingStationImage
import app.chargingstations.model.ChargingStationImagePerspective
import app.chargingstations.model.OpeningTimes
import app.chargingstations.model.Periods
import app.chargingstations.model.PointOfInterestCategory
import app.chargingstations.model.RegularHours
import app.collector.ChargingLocationEvents
import app.charging6.toDomainError
import app.favorites.FavoriteChargingLocationsCache
import app.geo.toDomainLocation
import app.misc.TaggedHolder
import app.pricing.toPriceInfo
import com.bravara.lib.data.charginglocation.api.ChargingLocationRealTimeBody
import com.bravara.lib.data.charginglocation.api.RealTimeChargingLocationApi
import com.bravara.lib.data.charginglocation.api.StaticChargingLocationApi
import com.bravara.lib.data.charginglocation.api.StaticChargingLocationBody
import com.bravara.lib.data.charginglocation.api.StaticChargingLocationMarkersBody
import app.flow6.GeoViewPort
import com.bravara.lib.data.charginglocation.dto.ChargingLocationImageDto
import com.bravara.lib.data.charginglocation.dto.ChargingLocationRealTimeDataDto
import com.bravara.lib.data.charginglocation.dto.IxvaVelRealtimeResponse
import com.bravara.lib.data.charginglocation.dto.OpeningTimesDto
import com.bravara.lib.data.charginglocation.dto.RealTimeResponse
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the last area list and the realtime map that observeMarkers reads. The injected static
 * cache is also exposed as staticDataCache, so other screens see the same entries.
 */
class ChargingLocationRepository(
    private val staticChargingLocationApi: StaticChargingLocationApi,
    private val realTimeChargingLocationApi: RealTimeChargingLocationApi,
    private val lambdaSupplier: LambdaSupplier,
    val collector: ChargingLocationEvents,
    private val taggedHolder: TaggedHolder,
    private val favoriteChargingLocationsCache: FavoriteChargingLocationsCache,
    private val chargingLocationDetailsCache: ChargingLocationStaticDataCache
) {
    var batchSize = 500

    /** The static data of the locations loaded so far, by id (shared with the details screens). */
    val staticDataCache: ChargingLocationStaticDataCache
        get() = chargingLocationDetailsCache
    private val serviceContainer = ServiceContainer()

    /**
     * Replay of 1 hands the last area list to each new observeMarkers collector. With no initial
     * value, combine emits nothing until searchViewPort has emitted once.
     */
    private val refreshEvents = MutableSharedFlow<List<ChargingLocationDetailsStaticDataDto>>(replay = 1)
    private val updateEvents = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Realtime data by location id. It starts empty so markers can be built before any realtime
     * fetch, and each updateRealTimeData replaces the whole map instead of merging into it.
     */
    private val realTimeData = MutableStateFlow<Map<String, ChargingLocationRealTimeDataDto>>(emptyMap())

    /**
     * Builds the detail model from static data, taking price and per-point availability from
     * ixvaVelData when given and otherwise from realtimeData. With neither, price is null and plug
     * availability is null (unknown) rather than 0.
     */
    fun toDomainModel(
        staticData: ChargingLocationDetailsStaticDataDto,
        ixvaVelData: IxvaVelRealtimeResponse? = null,
        realtimeData: ChargingLocationRealTimeDataDto? = null,
        images: List<ChargingLocationImageDto>? = null
    ): ChargingLocationDetails {
        val pointsPricingInfo = ixvaVelData?.pricingInfo
        // ixvaVel pricing wins; realtime pricing is used only when ixvaVelData or its pricingInfo
        // is null.
        val priceInfo = when {
            pointsPricingInfo != null -> toPriceInfo(pointsPricingInfo)
            realtimeData != null -> realtimeData.pricingInfo?.let { toPriceInfo(it) }
            else -> null
        }
        val blockingFeeInfo = ixvaVelData?.blockingFeeInfo?.let {
            BlockingFeeInfo(
                it.freeParkingInMinutes,
                it.blockingFeePerMinuteInCent,
                it.maxBlockingFeePerChargingInCent
            )
        }

        val ixvaVel = staticData.ixvaVel
        // Availability is looked up by point id, and the ixvaVel list is preferred over the
        // realtime list in the same way as the price.
        val realtimePoints = ixvaVelData?.chargingPointRealTimeDtoList ?: realtimeData?.ixvaVel
        val realtimeMap = realtimePoints?.associateBy { it.pointId }

        // Every plug of every static point becomes one Plug with count 1, so a point with two
        // plugs yields two entries that share the point's availability.
        val plugs = if (ixvaVel.isNullOrEmpty()) emptyList() else ixvaVel.flatMap { point ->
            point.plugs.map { plug ->
                val plugAvailability = realtimeMap?.get(point.pointId)?.availability
                // Only the exact string AVAILABLE counts. Any other status, or a point missing
                // from realtimeMap, gives 0 units, while a missing realtimeMap as a whole gives
                // null.
                val availableUnits = if (plugAvailability == "AVAILABLE") 1 else 0
                // Plug type names that PlugType does not know map to UNKNOWN instead of failing
                // the whole conversion.
                val plugType = try {
                    PlugType.valueOf(plug.plugType)
                } catch (e: IllegalArgumentException) {
                    PlugType.UNKNOWN
                }
                Plug(
                    plug.maxPowerInKw,
                    plugType,
                    if (realtimeMap != null) availableUnits else null,
                    1
                )
            }
        }
        // Highest plug power, null when no plug reports one; for example plugs of 22, 150 and null
        // kW give 150.0.
        val maxPowerInKw = plugs.mapNotNull { it.maxPowerInKw }.maxOrNull()?.toDouble()

        // A null operator type stays null here, whereas toMarker maps it to UNKNOWN.
        val operatorType = staticData.operatorType?.let {
            try {
                Provider2.valueOf(it)
            } catch (e: IllegalArgumentException) {
                Provider2.UNKNOWN
            }
        }

        // The favourite flag is read once from the current favourite ids, so the returned model
        // does not follow later favourite changes. The route distance comes from the cache's
        // distances and is null for ids it lacks.
        return ChargingLocationDetails(
            staticData.id,
            toDomainLocation(staticData.location),
            staticData.isHub,
            staticData.id in favoriteChargingLocationsCache.favoriteIds.value,
            staticData.address,
            staticData.operatorName,
            operatorType,
            priceInfo,
            blockingFeeInfo,
            images?.map {
                // Catches every exception, not only IllegalArgumentException, and falls back to
                // UNKNOWN.
                val perspective = try {
                    ChargingStationImagePerspective.valueOf(it.perspective)
                } catch (e: Exception) {
                    ChargingStationImagePerspective.UNKNOWN
                }
                // Each image is stamped with the current time at conversion.
                ChargingStationImage(
                    it.url,
                    it.thumbUrl,
                    System.currentTimeMillis(),
                    perspective
                )
            } ?: emptyList(),
            staticData.chargingPoleCount,
            staticData.additionalInfo,
            staticData.openingTimes?.let { buildOpeningTimes(it) },
            staticData.supportHotline,
            staticData.chargingLocationProperties
                ?.map { propertyString ->
                    try {
                        // Unknown amenity names become UNKNOWN and are then filtered out, so they
                        // never reach the model.
                        Amenity.valueOf(propertyString)
                    } catch (e: IllegalArgumentException) {
                        Amenity.UNKNOWN
                    }
                }
                ?.filter { it != Amenity.UNKNOWN }
                ?: emptyList(),
            staticData.pointsOfInterest.map { point ->
                val category = try {
                    // Unknown categories are kept as entries with a null category and their
                    // amount, unlike amenities, which are dropped.
                    PointOfInterestCategory.valueOf(point.category)
                } catch (e: IllegalArgumentException) {
                    null
                }
                ChargingLocationPointsOfInterest(category, point.amount)
            },
            staticData.authenticationTypes,
            maxPowerInKw,
            plugs,
            staticData.distanceInKm,
            chargingLocationDetailsCache.distances[staticData.id]
        )
    }

    /**
     * Copies regular hours and the 24/7 flag, and computes the next opening and next closing as of
     * now in the location's time zone; each is null when its search finds none.
     */
    private fun buildOpeningTimes(openingTimes: OpeningTimesDto): OpeningTimes {
        // TimeZone.getTimeZone falls back to GMT for an unrecognised id, so a bad zone yields
        // times in GMT instead of an error.
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone(openingTimes.timeZone))
        // Output is yyyy-MM-dd'T'HH:mm:ss plus the zone offset (XXX) of the formatter's time zone,
        // which is set below to the location's zone.
        val utcSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

        val domainRegularHours = openingTimes.regularHours.map { regularHours ->
            RegularHours(
                regularHours.weekDays,
                regularHours.periods.map { period -> Periods(period.begin, period.end) }
            )
        }
        val domainTwentyFourSeven = openingTimes.twentyFourSeven

        utcSdf.setTimeZone(TimeZone.getTimeZone(openingTimes.timeZone))
        val openingSchedule = weeklyScheduleOf(openingTimes)
        // Weekday with Monday = 1 and Sunday = 7
        val currentDayUtc = (utcCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

        // currentDayUtc turns Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7: Sunday
        // gives (1+5)%7+1 = 7 and Monday gives (2+5)%7+1 = 1. Both searches look up periodsByDay
        // by this day number.
        val nextOpening = findNextOpening(openingSchedule, utcCalendar, utcSdf, currentDayUtc)

        utcSdf.setTimeZone(TimeZone.getTimeZone(openingTimes.timeZone))
        val closingSchedule = weeklyScheduleOf(openingTimes)
        val nextClosing = findNextClosing(closingSchedule, utcCalendar, utcSdf, currentDayUtc)

        return OpeningTimes(
            domainRegularHours,
            domainTwentyFourSeven,
            true,
            nextOpening,
            nextClosing
        )
    }

    /**
     * Scans today and the next six days in order and returns the first period start that lies
     * after now, formatted. It returns null when the location is open at this moment or when no
     * later start exists within those seven days.
     */
    private fun findNextOpening(
        schedule: WeeklySchedule,
        utcCalendar: Calendar,
        utcSdf: SimpleDateFormat,
        currentDayUtc: Int
    ): String? {
        for (i in 0 until 7) {
            // Wraps the day number past Sunday; for example Saturday (6) with i = 2 gives
            // (6+2-1)%7+1 = 1, Monday.
            val checkDay = (currentDayUtc + i - 1) % 7 + 1
            val periods = schedule.periodsByDay[checkDay] ?: continue
            // The clone keeps now's date and time shifted by i days, and setTimeOfDay then
            // replaces the time with each period's start.
            val checkCal = (utcCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, i) }

            for (period in periods) {
                setTimeOfDay(checkCal, period.start)
                // The comparison is strict, so a period starting at this exact moment is not
                // reported as upcoming.
                if (utcCalendar.before(checkCal)) {
                    return utcSdf.format(checkCal.time)
                }
                // On day 0, a start that has already passed is checked against its period's end to
                // detect that the location is open now.
                if (i == 0) {
                    val endCal = checkCal.clone() as Calendar
                    setTimeOfDay(endCal, period.end)
                    // Currently open, so there is no upcoming opening
                    if (utcCalendar.before(endCal)) return null
                }
            }
        }
        return null
    }

    /**
     * Returns null unless now lies strictly inside one of today's periods. Otherwise it returns
     * that period's end, pushed forward across following days whose first period starts at
     * midnight.
     */
    private fun findNextClosing(
        schedule: WeeklySchedule,
        utcCalendar: Calendar,
        utcSdf: SimpleDateFormat,
        currentDayUtc: Int
    ): String? {
        val periodsByDay = schedule.periodsByDay
        val todayPeriods = periodsByDay[currentDayUtc] ?: return null
        // When periods overlap, the first one in list order that contains now is used.
        val activePeriod = todayPeriods.firstOrNull { period ->
            val start = utcCalendar.clone() as Calendar
            setTimeOfDay(start, period.start)
            val end = utcCalendar.clone() as Calendar
            setTimeOfDay(end, period.end)
            utcCalendar.after(start) && utcCalendar.before(end)
        } ?: return null

        var endCal = utcCalendar.clone() as Calendar
        setTimeOfDay(endCal, activePeriod.end)

        // A following day that opens at midnight continues the current opening period
        for (i in 1 until 7) {
            // Example: now inside today's period that ends at 24:00, tomorrow's first period is
            // 00:00–18:00 and the day after opens at 08:00. The end moves to tomorrow 18:00 and
            // the loop then stops. At most six following days are checked.
            val checkDay = (currentDayUtc + i - 1) % 7 + 1
            val nextPeriods = periodsByDay[checkDay]
            // A day without periods ends the chain.
            if (nextPeriods.isNullOrEmpty()) break
            val firstStart = nextPeriods.first().start
            if (firstStart.hour != 0 || firstStart.minute != 0 || firstStart.endOfDay) break
            // Each extension starts again from now plus i days, so the end becomes the last period
            // end of the latest chained day.
            endCal = (utcCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, i) }
            setTimeOfDay(endCal, nextPeriods.last().end)
        }
        return utcSdf.format(endCal.time)
    }

    suspend fun observeDetails(
        chargingLocationId: String
    ): Flow<Pair<ChargingLocationDetailsStaticDataDto, Map<Long, ChargingPointRealTimeDataDto>?>> {
        // Realtime data is fetched once per call, before the flow is built, so collecting the
        // returned flow again re-sends the same snapshot.
        val ixvaVelRealTime = fetchIxvaVelRealTime(chargingLocationId)
        // Keyed by point id; null when the response or its point list is null.
        val realtimeData = ixvaVelRealTime?.chargingPointRealTimeDtoList?.associateBy { it.pointId }
        // The static data must already be cached, for example by searchViewPort or
        // fetchStaticDetails; otherwise this throws before any flow is returned.
        val staticData = chargingLocationDetailsCache.getById(chargingLocationId)
            ?: throw IllegalStateException("Charging location with id $chargingLocationId not found in cache.")
        return channelFlow { send(staticData to realtimeData) }
    }

    suspend fun fetchRealTimeData(
        ids: List<String>,
        recommendationContainerId: Long?
    ): List<ChargingLocationRealTimeDataDto>? {
        try {
            val body = ChargingLocationRealTimeBody(ids, recommendationContainerId)
            val response = realTimeChargingLocationApi.fetchChargingLocationRealTimeData(body)
            val realTimeResponse = taggedHolder.parseResponse(response, false) as RealTimeResponse?
            return realTimeResponse?.ixvaVel
        } catch (exception: AuthException) {
            throw exception.toDomainError()
        }
    }

    suspend fun fetchIxvaVelRealTime(chargingLocationId: String): IxvaVelRealtimeResponse? {
        val response = realTimeChargingLocationApi.fetchIxvaVelRealTimeData(chargingLocationId)
        return taggedHolder.parseResponse(response, false) as IxvaVelRealtimeResponse?
    }

    /**
     * Static data comes from the cache or from one fetch. Realtime data comes from a single-id
     * request and is its first entry, or null when none came back.
     */
    suspend fun loadChargingLocation(id: String): ChargingLocationMarker {
        val staticData = fetchStaticDetails(id)
        val realtimeData = fetchRealTimeData(listOf(id), null)?.firstOrNull()
        return toMarker(staticData, realtimeData, favoriteChargingLocationsCache.favoriteIds.value)
    }

    /**
     * The map marker of a location from its static data, its realtime data (null: unknown
     * availability and price) and the favourite ids.
     */
    private fun toMarker(
        staticData: ChargingLocationDetailsStaticDataDto,
        realtimeData: ChargingLocationRealTimeDataDto?,
        favoriteChargingLocationIds: Collection<String>
    ): ChargingLocationMarker {
        val markerMapper = serviceContainer.cacheManager

        val location = toDomainLocation(staticData.location)
        // Counts points, not plugs; 0 when the static data lists none.
        val chargingPointCount = staticData.ixvaVel?.size ?: 0
        val maxPowerInKw = markerMapper.minPlugPowerKw(staticData.ixvaVel)
        val operatorType = try {
            // A null operatorType or an unrecognized name becomes UNKNOWN.
            Provider2.valueOf(staticData.operatorType ?: throw Exception("No empty value"))
        } catch (e: Exception) {
            Provider2.UNKNOWN
        }
        val availabilitySummary = markerMapper.availabilityStatus(realtimeData?.ixvaVel)
        // Price per kWh in cents as a Float; null without realtime data or pricing info.
        val price = realtimeData?.pricingInfo?.let { it.chargePerKwhInCent }?.toFloat()
        val isOwnOperator = markerMapper.parseChargingStatus(staticData.operatorType)
        val pointsOfInterest = markerMapper.parseEnums(
            staticData.pointsOfInterest.map { it.category }
        )
        val plugTypes = markerMapper.parseAuthMethods(staticData.ixvaVel)
        val chargingSpeeds = markerMapper.parsePlugTypes(staticData.ixvaVel)
        val locationProperties = markerMapper.mergeProperties(
            staticData.chargingLocationProperties,
            staticData.ixvaVel
        )
        val isFavorite = favoriteChargingLocationIds.contains(staticData.id)

        val staticIxvaVel = staticData.ixvaVel
        val resolvedPlugTypes = if (staticIxvaVel != null) {
            // distinct applies per point only, so two points that each have a plug of the same
            // type still contribute two entries.
            val distinctPlugTypes = staticIxvaVel.flatMap { point ->
                point.plugs.map { it.plugType }.distinct()
            }
            val plugTypeResolver = serviceContainer.tariffStore
            // An exception inside runCatching, or a null result, gives an empty map.
            @Suppress("UNCHECKED_CAST")
            (runCatching { KeyedItemSource(ArrayList(distinctPlugTypes), plugTypeResolver, 0).eachCount() }.getOrNull() as Map<PlugType, Int>?) ?: emptyMap()
        } else {
            emptyMap()
        }

        // One entry per plug, paired with its point id, which is handed to groupStatusByPoint
        // along with the realtime points.
        val chargingPointPlugs = staticData.ixvaVel?.flatMap { point ->
            point.plugs.map { plug -> SimplePlugInfo(point.pointId, plug.plugType) }
        } ?: emptyList()
        val plugAvailability = markerMapper.groupStatusByPoint(chargingPointPlugs, realtimeData?.ixvaVel)

        return ChargingLocationMarker(
            staticData.id,
            location,
            chargingPointCount,
            maxPowerInKw,
            staticData.isHub,
            isOwnOperator,
            operatorType,
            availabilitySummary,
            price,
            0.0,
            pointsOfInterest,
            plugTypes,
            false,
            chargingSpeeds,
            locationProperties,
            isFavorite,
            resolvedPlugTypes,
            plugAvailability
        )
    }

    /**
     * Converts each static entry using the realtime entry stored under its id in realTimeData,
     * which may be null; results keep the input order.
     */
    suspend fun refreshChargingLocations(
        chargingLocations: List<ChargingLocationDetailsStaticDataDto>,
        includeRealTimeData: Boolean
    ): List<ChargingLocationDetails> {
        // When includeRealTimeData is false, realTimeData is first replaced by a fresh fetch for
        // exactly these ids, which also re-emits the marker stream.
        if (!includeRealTimeData) {
            val ids = chargingLocations.mapTo(ArrayList(chargingLocations.size)) { it.id }
            updateRealTimeData(ids, lambdaSupplier.invoke())
        }
        val result = ArrayList<ChargingLocationDetails>()
        for (chargingLocation in chargingLocations) {
            result.add(toDomainModel(chargingLocation, realtimeData = realTimeData.value[chargingLocation.id]))
        }
        return result
    }

    /**
     * The backend is called only on a cache miss; a hit returns without any request.
     */
    suspend fun fetchStaticDetails(id: String): ChargingLocationDetailsStaticDataDto {
        if (chargingLocationDetailsCache.getById(id) == null) {
            val response = staticChargingLocationApi.fetchChargingLocationStaticData(id)
            val parseResponse = taggedHolder.parseResponse(response, false)
            val staticData = parseResponse as ChargingLocationDetailsStaticDataDto?
            staticData?.let { chargingLocationDetailsCache.putAll(listOf(it)) }
        }
        // Read back from the cache after putAll; when the id is still missing, for example because
        // parsing gave null, an IllegalStateException is thrown.
        return chargingLocationDetailsCache.getById(id)
            ?: throw IllegalStateException("Charging location with id $id not found in cache.")
    }

    private suspend fun updateRealTimeData(ids: ArrayList<String>, lambdaId: Long?) {
        val freshRealTimeData = fetchRealTimeData(ids, lambdaId)
        // A null response clears the map; entries are keyed by location id.
        realTimeData.value = freshRealTimeData?.associateBy { it.id } ?: emptyMap()
    }

    /**
     * Searches the locations of a map area ("lat,lon" of its north-east and south-west corners),
     * loads the static data of those not cached yet and publishes the area's locations to the
     * marker stream. Returns their static data.
     */
    suspend fun searchViewPort(viewPort: GeoViewPort): List<ChargingLocationDetailsStaticDataDto> {
        // Each corner is sent as "latitude,longitude" text, north-east first, together with the id
        // from lambdaSupplier.
        val body = StaticChargingLocationMarkersBody(
            listOf(
                "${viewPort.northEast.latitude},${viewPort.northEast.longitude}",
                "${viewPort.southWest.latitude},${viewPort.southWest.longitude}"
            ),
            lambdaSupplier.invoke()
        )
        val found = try {
            val response = staticChargingLocationApi.getStaticChargingLocationMarkers(body)
            taggedHolder.parseResponse(response, false)
        } catch (exception: AuthException) {
            throw exception.toDomainError()
        }
        // No response or no markers gives an empty id list, so an empty list is emitted and
        // returned.
        val ids = found?.markers?.map { it.id }.orEmpty()
        // The second list of partitionByIds holds the ids to load, and only those are requested,
        // in a single call.
        val missing = chargingLocationDetailsCache.partitionByIds(ids).second
        if (missing.isNotEmpty()) {
            val response = staticChargingLocationApi.fetchChargingLocationsStaticData(StaticChargingLocationBody(missing))
            taggedHolder.parseResponse(response, false)?.locationDetails?.let { chargingLocationDetailsCache.putAll(it) }
        }
        // Partitioned again after putAll so that the newly loaded entries are included.
        val locations = chargingLocationDetailsCache.partitionByIds(ids).first
        // Emitting here makes observeMarkers rebuild the markers for this area.
        refreshEvents.emit(locations)
        return locations
    }

    /** The markers of the refreshed locations with their realtime data and favourite flags. */
    private fun createDomainMarkers(
        chargingLocations: List<ChargingLocationDetailsStaticDataDto>,
        realTime: Map<String, ChargingLocationRealTimeDataDto>,
        favoriteIds: Set<String>
    ): List<ChargingLocationMarker> = chargingLocations.map { toMarker(it, realTime[it.id], favoriteIds) }

    /**
     * Drops what was loaded for the previous profile: the cached static data and route distances
     * and the realtime data (the marker stream keeps its last list until the next refresh).
     */
    fun clearCaches() {
        chargingLocationDetailsCache.clear()
        // Emptying realTimeData makes observeMarkers rebuild the current markers without price or
        // availability.
        realTimeData.value = emptyMap()
    }

    /**
     * Rebuilds the full marker list whenever the area list, the realtime map or the favourite ids
     * emit. It emits nothing until searchViewPort has emitted at least once, and flowOn runs the
     * mapping on Dispatchers.Default.
     */
    fun observeMarkers(): Flow<List<ChargingLocationMarker>> {
        return combine(
            refreshEvents,
            realTimeData,
            favoriteChargingLocationsCache.favoriteIds.asStateFlow(),
            ::createDomainMarkers
        ).flowOn(Dispatchers.Default)
    }

    /**
     * The points of interest around the location [id], by category and sub-category; null when
     * the backend sends none.
     */
    suspend fun fetchPointsOfInterest(id: String): List<PointsOfInterestBySubCategories>? {
        // Returns null when the parsed response is null; grouping into sub-categories is done by
        // mapPointsOfInterest.
        val response = staticChargingLocationApi.getChargingLocationPoi(id)
        val dto = taggedHolder.parseResponse(response, false) as ChargingLocationPointsOfInterestDto?
        return dto?.mapPointsOfInterest()
    }
}
