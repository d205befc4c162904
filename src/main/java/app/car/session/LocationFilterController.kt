/*
 * Keeps a nullable charging station and a boolean flag as state flows, exposes a channel of
 * throwables as a flow, and runs DetailsLoadingCoroutine jobs on the given scope. One job starts
 * at construction with argument 0. enable and disable each cancel both tracked jobs, set the flag,
 * and launch a new job with argument 1 or 2.
 */
package app.car.session

import app.chargingstations.ChargingStationsFunction
import app.chargingstations.FavoritesFunction
import app.chargingstations.model.ChargingStation
import app.chargingstations.model.Location2
import app.auth.errors.ErrorInfo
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
    val filter: Filter,
    private val scope: CoroutineScope,
    val location: Location2,
    val loadDetailsUseCase: ChargingStationsFunction,
    val addFavoriteUseCase: FavoritesFunction,
    val removeFavoriteUseCase: FavoritesFunction
) {
    /**
     * Read once at construction, so later changes to the flag state do not update it.
     */
    val initialFavorite = location.isFavorite

    val locationState = MutableStateFlow<ChargingStation?>(null)
    val locationFlow: StateFlow<ChargingStation?> = locationState.asStateFlow()

    val favoriteState = MutableStateFlow(initialFavorite)
    val loadOnStartFlow: StateFlow<Boolean> = favoriteState.asStateFlow()

    /**
     * A default Channel is rendezvous: a send suspends until a collector of enabledFlow takes the
     * element.
     */
    val errorChannel = Channel<Throwable>()
    val enabledFlow: Flow<Throwable> = errorChannel.receiveAsFlow()

    // Started once when the controller is created
    val collectJob: Job = scope.launch(block = DetailsLoadingCoroutine(this, 0))

    var activeJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Both jobs are cancelled first, so a job from an earlier enable or disable call does not keep
     * running alongside the new one.
     */
    fun enable() {
        pendingJob?.cancel()
        activeJob?.cancel()
        favoriteState.value = true
        activeJob = scope.launch(block = DetailsLoadingCoroutine(this, 1))
    }

    fun disable() {
        activeJob?.cancel()
        pendingJob?.cancel()
        favoriteState.value = false
        pendingJob = scope.launch(block = DetailsLoadingCoroutine(this, 2))
    }

}
