/*
 * Turns a car location into a bounded charging-station search and publishes the outcome through
 * two streams: the station list as a StateFlow, and one-off screen requests through a channel. The
 * caller calls loadStations on each location update and may cancel the running load through
 * locationJob.
 */
package nearbystations

import android.location.Location
import app.chargingstations.ChargingStationLookup
import app.chargingstation.ui.createCarLocationBounds
import app.chargingstations.model.Location2
import app.events.StationsRequest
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

class NearbyStationsModel(
    private val scope: CoroutineScope,
    private val stationsSource: ChargingStationLookup,
    private val filter: Filter,
) {

    /**
     * Null means no search has finished yet, and the screen treats it as loading; the
     * empty-plug-type path never sets it, so it can stay null.
     */
    private val mutableStations: MutableStateFlow<List<Location2>?> =
        MutableStateFlow(null)
    val stations: StateFlow<List<Location2>?> =
        mutableStations.asStateFlow()

    /**
     * A rendezvous channel: each send suspends until a collector receives it, which is why
     * loadStations sends from a launched coroutine.
     */
    private val requests: Channel<StationsRequest> = Channel()
    val requestsFlow: Flow<StationsRequest> = requests.receiveAsFlow()

    var locationJob: Job? = null

    fun loadStations(currentLocation: Location) {
        // Cancels the load started for an earlier location, both before a new load starts and
        // before the empty-list path returns.
        locationJob?.cancel()

        val plugTypes = filter.plugTypes
        // A non-null but empty plug-type set asks for the empty-list screen and loads nothing;
        // null plug types still load.
        if (plugTypes != null && plugTypes.isEmpty()) {
            scope.launch { requests.send(StationsRequest.ShowEmptyList) }
            return
        }

        val (topLeft, bottomRight) = currentLocation.createCarLocationBounds()
        // The search box comes from createCarLocationBounds, while the car's own position and the
        // whole filter travel with it.
        val request = LocationRequest(
            fromLat = topLeft.latitude,
            fromLon = topLeft.longitude,
            toLat = bottomRight.latitude,
            toLon = bottomRight.longitude,
            myLat = currentLocation.latitude,
            myLon = currentLocation.longitude,
            filter = filter,
            zoom = 10.0f,
            maxResults = 20,
        )
        locationJob = scope.launch {
            mutableStations.value = stationsSource.findChargingStations(request)
        }
    }
}
