package nearbystations

import android.location.Location
import app.chargingstations.ChargingStationLookup
import app.events.StationsRequest
import app.location.createCarLocationBounds
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NearbyStationsModel(
    private val scope: CoroutineScope,
    private val stationsSource: ChargingStationLookup,
    private val filter: Filter,
) {

    private val mutableStations: MutableStateFlow<List<app.chargingstation.ui.ChargingStationUi>?> =
        MutableStateFlow(null)
    val stations: StateFlow<List<app.chargingstation.ui.ChargingStationUi>?> =
        mutableStations.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the screen collects, and each request is received
     * once.
     */
    private val requests: Channel<StationsRequest> = Channel()
    val requestsFlow: Flow<StationsRequest> = requests.receiveAsFlow()

    /**
     * Public so the screen can cancel the load when it stops.
     */
    var locationJob: Job? = null

    fun loadStations(currentLocation: Location) {
        // Only the newest location may update stations; an older load is cancelled first.
        locationJob?.cancel()

        val plugTypes = filter.plugTypes
        // A non-null but empty plug-type set asks for permission and loads nothing; null plug
        // types still load.
        if (plugTypes != null && plugTypes.isEmpty()) {
            scope.launch { requests.send(StationsRequest.RequestPermission) }
            return
        }

        val (topLeft, bottomRight) = currentLocation.createCarLocationBounds()
        val request = LocationRequest(
            minLatitude = topLeft.latitude,
            minLongitude = topLeft.longitude,
            maxLatitude = bottomRight.latitude,
            maxLongitude = bottomRight.longitude,
            centerLatitude = currentLocation.latitude,
            centerLongitude = currentLocation.longitude,
            filter = filter,
            didTriggerUpdateWithFilter = 10.0f,
            fetchBatchSize = 20,
        )
        locationJob = scope.launch {
            stationsSource.stationsByLocation(request).collectLatest { stations ->
                mutableStations.value = stations
            }
        }
    }
}
