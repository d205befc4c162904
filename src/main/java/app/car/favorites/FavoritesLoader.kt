/*
 * Loads favourite charging stations for a location and publishes them as a state flow whose null
 * value means no result has arrived yet. Each updateLocation call cancels the previous request job
 * before launching a new one in the supplied scope. An older request is therefore cancelled
 * instead of left to race the newer one for the published value.
 */
package app.car.favorites

import android.location.Location
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.FavouriteStationsRequest
import app.chargingstations.model.Location2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FavoritesLoader(
    private val coroutineScope: CoroutineScope,
    private val source: ChargingStationLookup
) {

    private val listState: MutableStateFlow<List<Location2>?> = MutableStateFlow(null)
    val items: StateFlow<List<Location2>?> = listState.asStateFlow()
    var loadJob: Job? = null

    private val locationChannel: Channel<Location> = Channel()
    val locationFlow: Flow<Location> = locationChannel.receiveAsFlow()

    fun updateLocation(location: Location?) {
        loadJob?.cancel()
        // A null location still makes a request, with null latitude and longitude.
        val makeRequest = FavouriteStationsRequest(location?.latitude, location?.longitude)
        // The job is kept so that the next call, or the owning screen, can cancel it.
        loadJob = coroutineScope.launch { listState.value = source.findStationsAround(makeRequest) }
    }
}
