/*
 * Runs one charging-station search at a time and publishes its outcome. Results go to a StateFlow
 * that stays null until a result arrives, and errors go to a stream of Throwables. Each call to
 * search cancels the previous job before starting a new one, and the screen can cancel the current
 * job through searchJob.
 */
package app.retry2

import android.location.Location
import app.chargingstation.ui.createCarLocationBounds
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.Location2
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class StationSearch(private val coroutineScope: CoroutineScope, private val stationRepository: ChargingStationLookup) {
    private val _results = MutableStateFlow<List<Location2>?>(null)
    val results: StateFlow<List<Location2>?> = _results.asStateFlow()

    /**
     * Unbuffered channel: send suspends until a collector receives, and each error reaches only
     * one collector.
     */
    private val _events = Channel<Throwable>()
    val events: Flow<Throwable> = _events.receiveAsFlow()

    var searchJob: Job? = null
    fun search(location: Location?, filter: Filter) {
        searchJob?.cancel()
        // Only a non-null, empty plug-type list takes this path. Null plugTypes goes on to a
        // normal search.
        if (filter.plugTypes?.isEmpty() == true) {
            // No plug type selected: nothing can match
            coroutineScope.launch {
                _results.emit(emptyList())
            }
        } else {
            // Without a location, the request carries null bounds and null coordinates and still
            // runs.
            val carLocationBounds = if (location != null) location.createCarLocationBounds() else null
            val request = LocationRequest(
                carLocationBounds?.first?.latitude,
                carLocationBounds?.first?.longitude,
                carLocationBounds?.second?.latitude,
                carLocationBounds?.second?.longitude,
                location?.latitude,
                location?.longitude,
                filter,
                zoom = 10f,
                maxResults = 20
            )
            // The job is kept so the next search or the screen's onStop can cancel it.
            searchJob = coroutineScope.launch {
                try {
                    _results.value = stationRepository.findChargingStations(request)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a replaced or stopped search ends quietly
                    // instead of being reported as an error.
                    if (e is CancellationException) throw e
                    _events.send(e)
                }
            }
        }
    }
}
