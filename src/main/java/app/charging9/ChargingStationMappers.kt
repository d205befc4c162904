/*
 * Converts charging station responses into domain models: map search results with clusters and
 * pins, station details, the charging points of a station, points of interest and favorites. It
 * also turns the user's Filter into the request DTO. Small mappers for geo points, viewports,
 * prices and plugs are reused by the larger ones and by ChargingPointMappers in the same package.
 * toEnumOrNull matches a constant's name exactly and case-sensitively. Optional nested objects are
 * mapped with ?. and stay null when absent, while the station details map their opening times,
 * pricing info and location properties without a null check. The two mapPointsOfInterest overloads
 * share one body for the two points of interest responses.
 */
package app.charging9

import app.authentication.AuthenticationMethod
import app.chargingstations.FavoriteChargingStationsResponse
import app.chargingstations.model.ChargingConnector
import app.chargingstations.model.ChargingLocationPointsOfInterest
import app.chargingstations.model.ChargingLocationProperties
import app.chargingstations.model.ChargingPoint
import app.chargingstations.model.ChargingPointPlug
import app.chargingstations.model.ChargingPointProperties
import app.chargingstations.model.ChargingPointState
import app.chargingstations.model.ChargingStation
import app.chargingstations.model.FavoriteChargingStation
import app.chargingstations.model.GeoLocation
import app.chargingstations.model.IxvaVel
import app.chargingstations.model.LocationCluster
import app.chargingstations.model.LocationPin
import app.chargingstations.model.LocationPreview
import app.chargingstations.model.LocationSearchResult
import app.chargingstations.model.OpeningTimes
import app.chargingstations.model.RegularHours
import app.chargingstations.model.Periods
import app.chargingstations.model.PlugType
import app.chargingstations.model.PointOfInterest
import app.chargingstations.model.PointOfInterestCategory
import app.chargingstations.model.PointsOfInterestBySubCategories
import app.chargingstations.model.Price
import app.chargingstations.model.PricingInfo
import app.chargingstations.model.TariffKind
import app.chargingstations.model.ViewPort
import com.bravara.lib.data.chargingstation.model.ChargePointFilterDto
import com.bravara.lib.data.chargingstation.model.PointOfInterestCategoryDto
import com.bravara.lib.data.chargingstation.model.response.ChargingConnectorDto
import com.bravara.lib.data.chargingstation.model.response.ChargingLocationPropertiesDto
import com.bravara.lib.data.chargingstation.model.response.ChargingPointDto
import com.bravara.lib.data.chargingstation.model.response.ChargingPointPlugDto
import com.bravara.lib.data.chargingstation.model.response.ChargingStationDto
import com.bravara.lib.data.chargingstation.model.response.ChargingStationPointsOfInterestDto
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationPointsOfInterestDto
import com.bravara.lib.data.chargingstation.model.response.FavoriteChargingStationDto
import com.bravara.lib.data.chargingstation.model.response.FavoritesDto
import com.bravara.lib.data.chargingstation.model.response.GeoPointDto
import com.bravara.lib.data.chargingstation.model.response.IxvaVelDto
import com.bravara.lib.data.chargingstation.model.response.LocationClusterDto
import com.bravara.lib.data.chargingstation.model.response.LocationPinDto
import com.bravara.lib.data.chargingstation.model.response.LocationPreviewDto
import com.bravara.lib.data.chargingstation.model.response.LocationSearchResultDto
import com.bravara.lib.data.chargingstation.model.response.OpeningTimesDto
import com.bravara.lib.data.chargingstation.model.response.PriceDto
import com.bravara.lib.data.chargingstation.model.response.PricingInfoDto
import com.bravara.lib.data.chargingstation.model.response.ViewPortDto
import com.bravara.lib.domain.commons.filtering.Filter

// DTO-to-domain mappers of ChargingStationRepository. Enum values come from the backend as names;
// a name the app does not know becomes null (or is dropped from a list) instead of failing the
// whole response.

private inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? =
    this?.let { name -> enumValues<T>().firstOrNull { it.name == name } }

/**
 * Latitude comes first and longitude second. The locations of stations, previews, clusters and
 * viewport corners, and those in ChargingPointMappers, all go through this.
 */
fun GeoPointDto.toGeoLocation(): GeoLocation = GeoLocation(latitude, longitude)

/**
 * Both corners are required and are mapped in the order bottom-left, then top-right. A null corner
 * in the DTO would fail here, not yield a partial viewport.
 */
fun ViewPortDto.toViewPort(): ViewPort = ViewPort(bottomLeft.toGeoLocation(), topRight.toGeoLocation())

/**
 * The reduction flag is renamed to isPriceReductionActive. A price type the app does not know
 * gives a Price with a null type, while the price per kWh and the flag are still kept.
 */
fun PriceDto.toPrice(): Price = Price(
    priceType = priceType.toEnumOrNull<TariffKind>(),
    pricePerKwhInCent = pricePerKwhInCent,
    isPriceReductionActive = temporaryPriceReductionActive,
)

/**
 * The detailed pricing of a station, also used by ChargingPointMappers for charging point info and
 * sessions. Apart from the type, every value is copied unchanged, so parking and blocking fee
 * values keep whatever the backend sent.
 */
fun PricingInfoDto.toPricingInfo(): PricingInfo = PricingInfo(
    priceType = priceType.toEnumOrNull<TariffKind>(),
    chargePerKwhInCent = chargePerKwhInCent,
    freeParkingInMinutes = freeParkingInMinutes,
    blockingFeePerMinuteInCent = blockingFeePerMinuteInCent,
    maxBlockingFeePerChargingInCent = maxBlockingFeePerChargingInCent,
    temporaryPriceReductionActive = temporaryPriceReductionActive,
)

/** Each plug's types are names of PlugType; unknown names are dropped. */
fun ChargingPointPlugDto.toChargingPointPlug(): ChargingPointPlug = ChargingPointPlug(
    plugTypes = plugTypes?.mapNotNull { it.toEnumOrNull<PlugType>() },
    available = available,
)

/**
 * Each entry of the preview's plug list goes through toChargingPointPlug. Unknown point of
 * interest categories are removed by mapNotNull, so three sent names with one unknown give a list
 * of two. A null list stays null rather than becoming empty, and the distance and power are copied
 * as sent.
 */
fun LocationPreviewDto.toLocationPreview(): LocationPreview = LocationPreview(
    stationId = stationId,
    address = address,
    operatorCode = operatorCode,
    operatorName = operatorName,
    location = location?.toGeoLocation(),
    price = price?.toPrice(),
    maxPowerInKw = maxPowerInKw,
    myDistanceToInKm = myDistanceToInKm,
    ixvaVel = ixvaVel?.map { it.toChargingPointPlug() },
    pointOfInterestCategories = pointOfInterestCategories?.mapNotNull { it.toEnumOrNull<PointOfInterestCategory>() },
)

/**
 * A cluster has no preview. Its focus viewport and pin location stay null when the backend omits
 * them, and its counts and operator values are copied unchanged.
 */
fun LocationClusterDto.toLocationCluster(): LocationCluster = LocationCluster(
    maxPowerInKw = maxPowerInKw,
    allChargePointCount = allChargePointCount,
    fastChargeOperator = fastChargeOperator,
    shouldBeTreatedLikeEnBW = shouldBeTreatedLikeEnBW,
    mapFocusViewPort = mapFocusViewPort?.toViewPort(),
    pinLocation = pinLocation?.toGeoLocation(),
)

/**
 * Counts and flags are copied unchanged. The optional preview is mapped through toLocationPreview,
 * the same mapper the favorites use.
 */
fun LocationPinDto.toLocationPin(): LocationPin = LocationPin(
    unknownChargePointCount = unknownChargePointCount,
    availableChargePointCount = availableChargePointCount,
    allChargePointCount = allChargePointCount,
    handicappedAccessible = handicappedAccessible,
    fastChargerOperator = fastChargerOperator,
    shouldBeTreatedLikeEnBW = shouldBeTreatedLikeEnBW,
    locationPreview = locationPreview?.toLocationPreview(),
)

/** A null list of clusters or pins stays null, so callers can tell "none sent" from "empty". */
fun LocationSearchResultDto.toLocationSearchResult(): LocationSearchResult = LocationSearchResult(
    clusters = clusters?.map { it.toLocationCluster() },
    pins = pins?.map { it.toLocationPin() },
)

/**
 * The plug type group stays a raw string here, while toChargingPoint turns a connector's group
 * into a PlugType. The station details use this for the connector summary, where a null list
 * becomes an empty ArrayList.
 */
fun ChargingConnectorDto.toChargingConnector(): ChargingConnector = ChargingConnector(
    plugTypeGroup = plugTypeGroup,
    maxPowerInKw = maxPowerInKw,
    chargePointConnectorName = chargePointConnectorName,
)

/**
 * The domain keeps the regular hours per group of weekdays, in the order the backend sends them.
 */
fun OpeningTimesDto.toOpeningTimes(): OpeningTimes = OpeningTimes(
    regularHours = regularHours.map { day -> RegularHours(day.weekdays, day.periods.map { Periods(it.begin, it.end) }) },
    twentyFourSeven = twentyFourSeven,
    closedOnHolidays = closedOnHolidays,
    nextOpeningTime = nextOpeningTime,
    nextClosingTime = nextClosingTime,
)

/**
 * A plain copy of the ten location property values, with no defaults. The station details call it
 * without a null check, so their DTO must carry this object.
 */
fun ChargingLocationPropertiesDto.toChargingLocationProperties(): ChargingLocationProperties =
    ChargingLocationProperties(
        roofedArea = roofedArea,
        toilets = toilets,
        seats = seats,
        miniMarket = miniMarket,
        videoSurveillance = videoSurveillance,
        wifi = wifi,
        greenEnergy = greenEnergy,
        barrierReduced = barrierReduced,
        trailerParking = trailerParking,
        lighting = lighting,
    )

/** Station details. Authentication types the app does not know are dropped. */
fun ChargingStationDto.toChargingStation(): ChargingStation = ChargingStation(
    stationId = stationId,
    operator = operator,
    shortAddress = address,
    location = location?.toGeoLocation(),
    totalCount = totalCount,
    availableCount = availableCount,
    unknownCount = unknownCount,
    isFavorite = isFavorite,
    maxPowerInKw = maxPowerInKw,
    myDistanceToInKm = distanceToMyPositionInKm,
    authenticationMethods = AuthenticationMethod.getAuthenticationMethodsForStrings(authenticationTypes),
    restrictions = restrictions,
    openingTimes = openingTimes.toOpeningTimes(),
    additionalInfo = additionalInfo,
    chargePointConnectorSummary = chargePointConnectorSummary?.map { it.toChargingConnector() } ?: arrayListOf(),
    chargingPoles = chargingPoles,
    supportHotLine = supportHotLine,
    operatorCode = operatorCode,
    pricingInfo = pricingInfo.toPricingInfo(),
    pointsOfInterest = pointsOfInterest.mapNotNull { poi ->
        poi.category.toEnumOrNull<PointOfInterestCategory>()?.let { ChargingLocationPointsOfInterest(it, poi.amount) }
    },
    chargingLocationProperties = chargingLocationProperties.toChargingLocationProperties(),
    // Gson skips the constructor, so a response without the flag leaves null: it means true.
    shouldBeTreatedLikeEnBW = shouldBeTreatedLikeEnBW ?: true,
)

/** A connector's plug type group is a PlugType name; an unknown group gives no plug type. */
fun ChargingPointDto.toChargingPoint(): ChargingPoint = ChargingPoint(
    connectors = connectors.mapTo(ArrayList()) { connector ->
        ChargingPointPlug(plugTypes = listOfNotNull(connector.plugTypeGroup.toEnumOrNull<PlugType>()), available = null)
    },
    id = id,
    handicappedAccessible = handicappedAccessible,
    chargingPoleNumber = chargingPoleNumber,
    state = state?.let { ChargingPointState(it.value, it.updatedAt) },
    chargingPointProperties = chargingPointProperties?.let { ChargingPointProperties(it.barrierReduced, it.trailerParking) },
)

/** The charging points of one station. */
fun IxvaVelDto.toChargingStation(): IxvaVel = IxvaVel(
    stationId = stationId,
    ixvaVel = chargePoints.mapTo(ArrayList()) { it.toChargingPoint() },
)

/** Categories the app does not know become null; the points of interest are kept. */
fun ChargingStationPointsOfInterestDto.mapPointsOfInterest(): List<PointsOfInterestBySubCategories>? =
    pointsOfInterestBySubCategories?.map { group ->
        PointsOfInterestBySubCategories(
            category = group.category.toEnumOrNull<PointOfInterestCategory>(),
            subCategory = group.subCategory.toEnumOrNull<PointOfInterestCategory>(),
            pointsOfInterest = group.pointsOfInterest?.map { PointOfInterest(it.name, it.distanceInM) },
        )
    }

/** The same mapping for the points of interest of a charging location (the location details' endpoint). */
fun ChargingLocationPointsOfInterestDto.mapPointsOfInterest(): List<PointsOfInterestBySubCategories>? =
    pointsOfInterestBySubCategories?.map { group ->
        PointsOfInterestBySubCategories(
            category = group.category.toEnumOrNull<PointOfInterestCategory>(),
            subCategory = group.subCategory.toEnumOrNull<PointOfInterestCategory>(),
            pointsOfInterest = group.pointsOfInterest?.map { PointOfInterest(it.name, it.distanceInM) },
        )
    }

/**
 * The preview comes from chargingStationPreviewDto and is mapped like a map pin's preview. It
 * stays null when that field is absent, and isHiddenWithActiveProfile is copied unchanged.
 */
fun FavoriteChargingStationDto.toFavoriteChargingStation(): FavoriteChargingStation = FavoriteChargingStation(
    unknownChargePointCount = unknownChargePointCount,
    availableChargePointCount = availableChargePointCount,
    allChargePointCount = allChargePointCount,
    handicappedAccessible = handicappedAccessible,
    locationPreview = chargingStationPreviewDto?.toLocationPreview(),
    isHiddenWithActiveProfile = isHiddenWithActiveProfile,
)

/**
 * A response without favoritePins gives a FavoriteChargingStationsResponse holding null, not an
 * empty list. Each pin is mapped in the order sent.
 */
fun FavoritesDto.toFavoritesUiModel(): FavoriteChargingStationsResponse =
    FavoriteChargingStationsResponse(favoritePins?.map { it.toFavoriteChargingStation() })

/**
 * Fields are copied one to one; null entries of the filter's lists are dropped. The selected point
 * of interest categories are sent as one entry per category with its sub-categories.
 */
fun Filter.toChargePointFilterDto(): ChargePointFilterDto = ChargePointFilterDto(
    plugTypes = plugTypes?.filterNotNull()?.toSet(),
    minPower = minPower,
    maxPower = maxPower,
    showOpenOnly = showOpenOnly,
    showAlwaysOpen = showAlwaysOpen,
    operators = operators?.filterNotNull(),
    authenticationMethods = authenticationMethods?.filterNotNull(),
    presetFilterSelected = selectedPresetFilterPosition,
    selectedPlugTypesOfAllPresets = HashMap<Int, Set<String>>().apply {
        // The result is a new HashMap, so the request never shares the filter's map, and it is
        // empty rather than null when no preset has entries. Entries with a null position or a
        // null type set are skipped, and null types inside a set are dropped. For example,
        // position 0 with types [a, null] and position 1 with null give the map 0 → {a}.
        // Converting each list to a set also removes repeated plug type names.
        selectedPlugTypesOfAllPresets.forEach { (position, types) ->
            if (position != null && types != null) put(position, types.filterNotNull().toSet())
        }
    },
    freeCharging = freeCharging,
    showHandicappedAccessible = showHandicappedAccessible,
    minimumNumberOfIxvaVel = minimumNumberOfIxvaVel,
    priceLimit = priceLimit,
    includeOtherOperators = includeOtherOperators,
    pointOfInterestCategories = selectedPoiCategories?.mapNotNull { (category, subCategories) ->
        category?.let { PointOfInterestCategoryDto(it, subCategories?.filterNotNull() ?: emptyList()) }
    },
)
