/*
 * Searches charging stations for a place and exposes the outcome as a StateFlow in which null
 * means no result yet. search cancels the previous job, builds a LocationRequest from the place's
 * viewport (or from bounds made around its point) and the filter, and launches it in the given
 * scope. publishResults writes the state, turning null into an empty list and skipping lists that
 * hold the same elements.
 */
package app.carsearch2

import app.carsearch.PlaceToSearch
import app.chargingstation.ui.createLatLngBounds
import app.chargingstations.ChargingStationLookup
import app.ui.CoroutineTask
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PlaceSearchController(scope: CoroutineScope, dataSource: ChargingStationLookup, filter: Filter) {

    val dataSource: ChargingStationLookup
    private val filter: Filter
    private val scope: CoroutineScope
    /**
     * Null means the search is still loading, which is distinct from an empty result.
     */
    private val resultsState: MutableStateFlow<List<*>?>
    val results: StateFlow<List<*>?>
    val requests: Channel<Any>
    val resultStream: Flow<Any>
    var searchJob: Job? = null

    init {
        this.scope = scope
        this.dataSource = dataSource
        this.filter = filter
        val stateFlow = MutableStateFlow<List<*>?>(null)
        resultsState = stateFlow
        this.results = stateFlow.asStateFlow()
        // Capacity 0 makes this a rendezvous channel: a send waits until a resultStream collector
        // takes the element.
        val channel = Channel<Any>(0)
        this.requests = channel
        this.resultStream = channel.receiveAsFlow()
    }

    fun search(searchPlace: PlaceToSearch) {
        val latLng = searchPlace.latLng
        searchJob?.cancel()
        val plugTypes = filter.plugTypes
        // An empty plug-type set skips the request and publishes an empty list instead.
        if (plugTypes == null || plugTypes.isNotEmpty()) {
            val viewPort = searchPlace.viewPort
            val bounds = viewPort ?: createLatLngBounds(latLng)
            val southwestLat = bounds.southwest.latitude
            val southwestLng = bounds.southwest.longitude
            val northeastLat = bounds.northeast.latitude
            val northeastLng = bounds.northeast.longitude
            val centerLat = latLng.latitude
            val centerLng = latLng.longitude
            val request = LocationRequest(
                southwestLat,
                southwestLng,
                northeastLat,
                northeastLng,
                centerLat,
                centerLng,
                filter,
                null as Int?,
                10.0f,
                20,
            )
            val job = scope.launch(block = CoroutineTask(this, request, null, 29))
            searchJob = job
        } else {
            publishResults(emptyList<Any>())
        }
    }

    fun publishResults(data: List<*>?) {
        if (data != null) {
            val current = resultsState.value
            if (current != null) {
                // Same size with every current element present counts as unchanged. For example,
                // current [A, B] and new [B, A] give 2 == 2 and containsAll true, so the state
                // keeps [A, B] and nothing is emitted.
                if (!(data.size == current.size && data.containsAll(current))) {
                    resultsState.value = data
                }
            } else {
                resultsState.value = data
            }
        } else {
            resultsState.value = emptyList<Any>()
        }
    }
}
