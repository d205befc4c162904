package app.car.session

import app.chargingstations.ChargingStationsFunction
import app.chargingstations.FavoritesFunction
import app.chargingstations.model.Location2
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

internal class LocationFilterController(
    private val filter: Filter,
    private val scope: CoroutineScope,
    private val location: Location2,
    private val options: ChargingStationsFunction,
    private val resultA: FavoritesFunction,
    private val resultB: FavoritesFunction
) {
    /**
     * The enabled state starts from whether the location is already a favorite.
     */
    private val initiallyEnabled = location.isFavorite

    private val selectionState = MutableStateFlow<Location2?>(null)
    val selection: StateFlow<Location2?> = selectionState.asStateFlow()

    private val enabledState = MutableStateFlow(initiallyEnabled)
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    /**
     * Rendezvous channel: each send waits for a collector, and each event reaches only one
     * collector of eventFlow.
     */
    private val events = Channel<EvseFilterResultsEvent>()
    val eventFlow: Flow<EvseFilterResultsEvent> = events.receiveAsFlow()

    // Started once when the controller is created
    val initialJob: Job = scope.launch { loadOptions() }

    private var activeJob: Job? = null
    private var pendingJob: Job? = null

    fun enable() {
        // Both jobs are cancelled before launching, so only the fetch from the latest enable or
        // disable call keeps running.
        pendingJob?.cancel()
        activeJob?.cancel()
        enabledState.value = true
        activeJob = scope.launch { fetchDetails(location.identifier) }
    }

    fun disable() {
        activeJob?.cancel()
        pendingJob?.cancel()
        enabledState.value = false
        pendingJob = scope.launch { fetchDetails(null) }
    }

}
