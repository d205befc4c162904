package app.chargingstations

import app.chargingstations.model.FavouriteStationsRequest
import app.screens.mapToDisplayModel
import app.charging9.ChargingStationRepository
import com.bravara.lib.domain.chargingstations.model.LocationRequest

// variant selects which repository lookup this instance performs
class ChargingStationLookup(private val chargingStationRepository: ChargingStationRepository, private val variant: Int) : app.ui.helpers.ScreenComposables() {
    /**
     * Each variant casts the intent to its own request type; a wrong type throws
     * ClassCastException.
     */
    override suspend fun executeSuspend(intent: Any?): Any? {
        return when (variant) {
            0 -> findChargingStations(intent as com.bravara.lib.domain.chargingstations.model.LocationRequest)
            1 -> findStationsAround(intent as FavouriteStationsRequest)
            else -> {
                val service = chargingStationRepository
                service.loadRoutePreview(intent as app.chargingstations.model.RoutePreviewInput)
            }
        }
    }

    /**
     * The route preview of variant 2; a failed load is a failed result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRoutePreview(input: app.chargingstations.model.RoutePreviewInput): Result<com.bravara.lib.domain.chargingstations.model.RoutePreview?> =
        runCatchingSuspend(input) as Result<com.bravara.lib.domain.chargingstations.model.RoutePreview?>

    /**
     * Returns null when the response or its pins are null; an empty pin list gives an empty list.
     */
    suspend fun findChargingStations(request: LocationRequest): List<FavoriteStation>? {
        val repository = chargingStationRepository
        val response = repository.findChargingLocations(request)
        return response?.pins?.map { it.mapToDisplayModel() }
    }

    /**
     * Only the request's coordinates are used; a null response or null favorites yields null.
     */
    suspend fun findStationsAround(request: FavouriteStationsRequest): List<FavoriteChargingStationListItem>? {
        val repository = chargingStationRepository
        val latitude = request.latitude
        val longitude = request.longitude
        val response: FavoriteChargingStationsResponse? = repository.loadFavorites(latitude, longitude)
        val stations = response?.favorites
        return stations?.map { com.bumptech.glide.d_2.R(it) }
    }
}
