/*
 * Runs one of six charging station operations on ChargingLocationsStore, chosen by variant. The
 * untyped intent is cast to what that operation needs, and the result of the store or its
 * repository is returned. Request objects are unpacked into separate arguments before the call.
 */
package app.chargingstations

import app.charge.ChargingLocationsStore
import app.chargingstations.model.ChargingStationDetailRequest
import app.chargingstations.model.UpdatedRecommendedStationRequest
import com.bravara.lib.domain.chargingstations.model.LocationRequest

// variant selects which charging stations operation this instance performs
class ChargingStationsFunction(private val chargingStationsService: ChargingLocationsStore, private val variant: Int) : app.ui.helpers.ScreenComposables() {
    override suspend fun executeSuspend(intent: Any?): Any? {
        // Variants 0 and 2 take any Number narrowed with toInt, so a Long beyond Int range does
        // not keep its value. Variants 1, 3 and 4 take request objects, and every other value
        // fetches charging locations.
        when (variant) {
            0 -> return chargingStationsService.repository.loadIxvaVel((intent as Number).toInt())
            1 -> {
                val data = intent as ChargingStationDetailRequest
                val repository = chargingStationsService.repository
                val locationId = data.id
                val lat = data.usersLatitude
                val lng = data.userLongitude
                val filters = data.filter
                return repository.loadChargingStationDetails(locationId, lat, lng, filters)
            }
            2 -> return chargingStationsService.repository.loadChargingStationImages((intent as Number).toInt())
            3 -> return chargingStationsService.fetchRecommendations(
                intent as com.bravara.lib.domain.chargingstations.model.RecommendationRequest
            )
            4 -> {
                val data = intent as UpdatedRecommendedStationRequest
                val lat = data.referenceLat
                val lon = data.referenceLon
                // The spread copies the request's ids into a new Array<Int?>, so the store does
                // not receive the request's own array.
                val favIds: Array<Int?> = arrayOf(*data.staionIds)
                val filters = data.filter
                val service = chargingStationsService
                return service.fetchLocationsNearby(lat, lon, favIds, filters)
            }
            else -> return loadChargingStations(intent as com.bravara.lib.domain.chargingstations.model.LocationRequest)
        }
    }

    /**
     * Returns Unit, so the default variant of executeSuspend yields Unit rather than the fetched
     * locations.
     */
    suspend fun loadChargingStations(
        request: LocationRequest
    ): Unit {
        val service = chargingStationsService
        val payload = request
        service.fetchChargingLocations(payload)
    }
}
