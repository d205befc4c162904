/*
 * Wraps the charging-station, route and places API calls in suspend functions that each pass the
 * raw response to responseMapper.parseResponse with the flag false and then convert the parsed DTO
 * into a domain model. A null parse result gives null, not an exception. Most methods rethrow
 * DataError.AuthException as a domain error and let every other exception through. Images and
 * route preview are the exceptions: image failures become an empty list, and route previews are
 * cached in routeLocalDataSource.map under the station id, reused while the caller stays within
 * 100 m of where the cached preview was fetched.
 */
package app.charging9

import android.location.Location
import app.chargingstations.model.ChargingStationDetailFilter
import app.chargingstations.model.RoutePreviewCache
import app.chargingstations.model.RoutePreviewInput
import app.misc.TaggedHolder
import app.store2.MapHolder
import com.bravara.lib.data.chargingstation.api.ChargingStationApi
import com.bravara.lib.data.chargingstation.api.GooglePlacesApi
import com.bravara.lib.data.chargingstation.api.RouteModeApi
import com.bravara.lib.data.chargingstation.model.ChargePointDetailFilterBody
import com.bravara.lib.data.chargingstation.model.FavoriteBody
import com.bravara.lib.data.chargingstation.model.LocationsAlongTheRouteBody
import com.bravara.lib.data.chargingstation.model.response.IxvaVelDto
import com.bravara.lib.data.chargingstation.model.response.ChargingStationDto
import com.bravara.lib.data.chargingstation.model.response.ChargingStationImageDto
import com.bravara.lib.data.chargingstation.model.response.ChargingStationPointsOfInterestDto
import com.bravara.lib.data.chargingstation.model.response.FavoritesDto
import com.bravara.lib.data.chargingstation.model.response.LocationSearchResultDto
import com.bravara.lib.data.chargingstation.model.response.RoutePreviewDto
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.domain.base.exceptions.DomainError
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.chargingstations.model.RecommendationRequest
import com.bravara.lib.domain.chargingstations.model.RoutePreview
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.charging6.toDomainError
import features.FeatureFlags

class ChargingStationRepository(
    private val chargingStationApi: ChargingStationApi,
    private val routeApi: RouteModeApi,
    private val googleRouteApi: GooglePlacesApi,
    private val routeLocalDataSource: MapHolder,
    private val responseMapper: TaggedHolder,
) {
    /**
     * Builds the query map and the filter body from the same request, so the request's filter is
     * sent both ways the API takes it.
     */
    suspend fun findChargingLocations(request: LocationRequest) =
        try {
            responseMapper.parseResponse<LocationSearchResultDto>(
                chargingStationApi.getChargingLocations(request.createQueryMap(), request.filter.toChargePointFilterDto()),
                false,
            )?.toLocationSearchResult()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    /**
     * Same parse and convert path as findChargingLocations, but against the recommendations
     * endpoint.
     */
    suspend fun findRecommendedChargingLocations(request: RecommendationRequest) =
        try {
            responseMapper.parseResponse<LocationSearchResultDto>(
                chargingStationApi.getRecommendedChargingLocations(
                    request.createQueryMap(),
                    request.filter.toChargePointFilterDto(),
                ),
                false,
            )?.toLocationSearchResult()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    /**
     * Parses an IxvaVelDto for one station id and converts it with toChargingStation, so the
     * caller gets the same model type as loadChargingStationDetails.
     */
    suspend fun loadIxvaVel(chargingStationId: Int) =
        try {
            responseMapper.parseResponse<IxvaVelDto>(
                chargingStationApi.getIxvaVel(chargingStationId),
                false,
            )?.toChargingStation()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    /**
     * Latitude and longitude are nullable and are passed through unchanged, so the server receives
     * no position when the caller has none.
     */
    suspend fun loadChargingStationDetails(
        id: Int,
        latitude: Double?,
        longitude: Double?,
        filter: ChargingStationDetailFilter?,
    ) =
        try {
            responseMapper
                .parseResponse<ChargingStationDto>(
                    chargingStationApi.getChargingStationDetailsWithFilter(
                        id,
                        latitude,
                        longitude,
                        filter?.let { ChargePointDetailFilterBody(it.plugTypes?.map { type -> type.name }?.toSet(), it.maxPower, it.minPower) },
                    ),
                    false,
                )?.toChargingStation()
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }

    /**
     * The feature flag is read on every call, so switching it at runtime takes effect on the next
     * load without recreating the repository.
     */
    suspend fun loadChargingStationImages(chargingStationId: Int) =
        if (FeatureFlags.current.imagesEnabled) {
            try {
                responseMapper.parseResponse<List<ChargingStationImageDto>>(
                    response = chargingStationApi.getChargingStationImages(chargingStationId),
                    false,
                )?.map(ChargingStationImageDto::toDomain)
            } catch (throwable: Throwable) {
                // Any failure here, auth errors included, yields an empty list instead of
                // propagating, and the elvis below also maps a null parse result to an empty list,
                // so callers always get a list.
                emptyList()
            } ?: emptyList()
        } else emptyList()

    suspend fun loadPointsOfInterest(chargingStationId: Int) =
        try {
            responseMapper
                .parseResponse<ChargingStationPointsOfInterestDto>(
                    chargingStationApi.getChargingStationPoi(chargingStationId),
                    false,
                )?.mapPointsOfInterest()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    /**
     * plugTypes is an array of nullable ints passed as is, separate from the plug types inside the
     * filter DTO.
     */
    suspend fun loadUpdatedRecommendations(
        latitude: Double?,
        longitude: Double?,
        plugTypes: Array<Int?>,
        filter: Filter,
    ) =
        try {
            responseMapper
                .parseResponse<LocationSearchResultDto>(
                    chargingStationApi.getUpdatedRecommendedChargingLocations(
                        latitude,
                        longitude,
                        plugTypes,
                        filter.toChargePointFilterDto(),
                    ),
                    false,
                )?.toLocationSearchResult()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    /**
     * Position is optional and forwarded so the server can attach distances. The parsed DTO is
     * turned into a UI model directly here.
     */
    suspend fun loadFavorites(
        latitude: Double?,
        longitude: Double?,
    ) =
        try {
            responseMapper.parseResponse<FavoritesDto>(
                response = chargingStationApi.getFavorites(latitude, longitude),
                false,
            )?.toFavoritesUiModel()
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    suspend fun addFavorite(
        chargingStationId: Int,
    ) =
        try {
            // The parsed type is inferred from the call site, and the method returns whatever
            // parseResponse yields for the post.
            responseMapper.parseResponse(chargingStationApi.postFavorite(FavoriteBody(chargingStationId)), false)
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    suspend fun removeFavorite(
        chargingStationId: Int,
    ) =
        try {
            responseMapper.parseResponse(chargingStationApi.deleteFavorite(chargingStationId), false)
        } catch (dataError: DataError.AuthException) {
            throw dataError.toDomainError()
        }

    suspend fun loadRoutePreview(params: RoutePreviewInput): RoutePreview? {
        // The map holds untyped values, so the entry is cast to RoutePreviewCache; a missing key
        // or a null station id gives null and forces a network fetch.
        val cachedData = routeLocalDataSource.map[params.stationId] as RoutePreviewCache?
        val data =
            cachedData?.let {
                // Location.distanceBetween writes the distance in metres into element 0 of this
                // array.
                val tempResult = FloatArray(1)
                Location.distanceBetween(
                    params.latitude,
                    params.longitude,
                    it.lat,
                    it.lon,
                    tempResult,
                )
                // Distances of up to 100m are considered no change
                if (tempResult[0] <= 100f) {
                    // Example: a preview cached at one point and a request from 80 m away returns
                    // the cached preview. A request from 150 m away drops the entry and fetches
                    // again.
                    it.routePreview
                } else {
                    // The stale entry is removed before the refetch, so a failed fetch leaves no
                    // outdated preview behind.
                    routeLocalDataSource.map.remove(params.stationId)
                    null
                }
            }

        return try {
            // The network is only hit when no usable cached preview was found above.
            data
                ?: responseMapper
                    .parseResponse<RoutePreviewDto>(
                        googleRouteApi.getRoutePreview(
                            params.params.origin,
                            params.params.destination,
                            "metric",
                            "YOUR_GOOGLE_MAPS_API_KEY",
                            params.params.alternatives,
                        ),
                        false,
                    )?.toDomain()
                        .also { preview ->
                            params.stationId?.let { stationId ->
                                routeLocalDataSource.map[stationId] =
                                    RoutePreviewCache(params.latitude, params.longitude, preview)
                            }
                        }
        } catch (e: Exception) {
            // Every exception from the fetch, not only auth failures, is rethrown as
            // DomainError.AuthException. The AuthError is attached only when the exception has a
            // localized message; otherwise null is passed.
            throw DomainError.AuthException(e.localizedMessage?.let { AuthError(message = it) })
        }
    }

    suspend fun loadLocationsAlongRoute(
        from: LatLng?,
        radius: Float,
        bounds: LatLngBounds,
        chargepointMaxDistance: Int,
        filter: Filter,
        list: List<LatLng>,
    ) =
        try {
            responseMapper
                .parseResponse<LocationSearchResultDto>(
                    routeApi.getChargeLocationsAlongTheRoute(
                        LocationsAlongTheRouteBody(
                            from,
                            radius,
                            bounds,
                            chargepointMaxDistance,
                            filter,
                            list.map { mutableListOf(it.latitude, it.longitude) },
                        ),
                    ),
                    false,
                )?.toLocationSearchResult()
        } catch (dataError: DataError.AuthException) {
            // Same auth-error conversion as the other loaders, so route-mode failures reach
            // callers as domain errors.
            throw dataError.toDomainError()
        }
}
