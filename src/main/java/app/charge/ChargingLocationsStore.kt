/*
 * Keeps charging locations as state flows for the map and finder. locations holds station pins,
 * and filteredLocations holds what the map should draw. Repository results are mapped through
 * mapToDisplayModel, and each fetch method updates a different set of flows, so callers must pick
 * the method that matches which lists should change.
 */
package app.charge

import app.charging9.ChargingStationRepository
import app.chargingstations.model.Location2
import app.chargingstations.model.LocationCluster
import app.chargingstations.model.LocationSearchResult
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.chargingstations.model.RecommendationRequest
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChargingLocationsStore(
    val repository: ChargingStationRepository,
) {
    /**
     * Fallback returned by findLocationById when no listed station matches.
     */
    var unknownLocation: Location2? = null
    val loading = MutableStateFlow(false)
    private val mutableLocations = MutableStateFlow<List<Location2>>(listOf())
    val locations = mutableLocations.asStateFlow()
    private val mutableFilteredLocations = MutableStateFlow<List<Location2>>(listOf())
    val filteredLocations = mutableFilteredLocations.asStateFlow()
    val locationCache = mutableMapOf<Int, Float>()

    /**
     * Whether the map clusters its markers. The finder switches it on for the nearby search and
     * the map follows every change.
     */
    val shouldCluster = MutableStateFlow(false)

    /** Failed station loads; the finder shows each as a network hint. */
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    suspend fun fetchChargingLocations(
        locationRequest: LocationRequest,
    ) {

        // A failure is sent to errors and then rethrown by getOrThrow, so the caller still sees
        // it. A null result leaves both flows untouched.
        val locationSearchResult = runCatching { repository.findChargingLocations(locationRequest) }.onFailure { errors.tryEmit(it) }.getOrThrow()
        locationSearchResult?.let {
            publishLocations(it)
        }
    }

    suspend fun fetchRecommendations(request: RecommendationRequest?): List<Location2> {
        // A null request skips the repository, leaves both flows unchanged and returns an empty
        // list.
        val response: LocationSearchResult? = request?.let { repository.findRecommendedChargingLocations(it) }
        val pins = response?.pins
        if (pins != null) {
            val pinsDomain: List<Location2> =
                pins.map { mapToDisplayModel(it) }
            mutableFilteredLocations.tryEmit(pinsDomain)
            mutableLocations.tryEmit(pinsDomain)
            return pinsDomain
        } else {
            return emptyList()
        }
    }

    /**
     * Takes the first entry with a matching stationId. With no match it returns unknownLocation,
     * which may itself be null.
     */
    fun findLocationById(stationId: Int): Location2? =
        locations.value.firstOrNull { it.stationId == stationId }
            ?: unknownLocation


    suspend fun fetchLocationsNearby(lat: Double?, lon: Double?, types: Array<Int?>, filter: Filter): List<Location2> {
        // Only filteredLocations is replaced, so findLocationById still searches the previous
        // locations list and will not find pins that arrived only here.
        val response: LocationSearchResult? = repository.loadUpdatedRecommendations(lat, lon, types, filter)
        val pins = response?.pins
        if (pins != null) {

            val pinsDomain : List<Location2> = pins.map { mapToDisplayModel(it) }
            mutableFilteredLocations.tryEmit(pinsDomain)
            return pinsDomain
        } else {
            return emptyList()
        }
    }


    // Sets the flag on the list entry found at the location's index.
    fun setLocationSelected(chargingLocation: Location2, newValue: Boolean) {
        val index = locations.value.indexOf(chargingLocation)
        // A location that is not in the current list leaves the state unchanged.
        if (index != -1) {
            mutableLocations.update {
                mutableLocations.value
                    .toMutableList()
                    .apply { get(index).isFavorite = newValue }
            }
        }
    }

    /**
     * Pins replace locations, while filteredLocations gets the pins followed by each cluster
     * wrapped as a Location2. For example, 3 pins and 2 clusters give 3 locations and 5 filtered
     * entries, pins first. With no pins, locations keeps its old value and the filtered list holds
     * only clusters.
     */
    fun publishLocations(result: LocationSearchResult) {
        val merged = mutableListOf<Location2>()
        result.pins?.apply {
            val pinsDomain : List<Location2> = this.map { mapToDisplayModel(it) }
            merged.addAll(pinsDomain)
            mutableLocations.tryEmit(pinsDomain)
        }

        result.clusters?.apply {
            val clustersDomain : List<Location2> = this.map { dto ->
                Location2(locationCluster = dto as LocationCluster?)
            }
            merged.addAll(clustersDomain)
        }

        mutableFilteredLocations.tryEmit(merged)

    }


}
