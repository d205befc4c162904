package app.chargingstations.map

import charging.map.SellaTorCameraUpdate
import com.bravara.lib.domain.commons.filtering.Filter
import app.flow6.GeoViewPort
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Browse mode's station loading (RouteDistanceLoader, through StateCollector): the charging
 * locations of the area the camera shows are searched and published to the repository's marker
 * stream, which ObserveFlowsSuspend kind 0 filters and hands to the map.
 *
 * Called once the camera has come to rest, or the filter changed, while the map does not follow
 * the user's location. [filter] is part of that trigger only: the markers are filtered by the
 * saved filter on their way to the map.
 */
internal suspend fun loadChargeStation(cameraUpdate: SellaTorCameraUpdate, owner: RouteDistanceLoader, filter: Filter) {
    val viewPort = cameraUpdate.viewPort ?: return
    searchArea(owner, viewPort)
}

/**
 * While the map follows the user's location, each location update searches the area the camera
 * shows now ([navState], the navigator's current camera state).
 */
internal suspend fun updateStationDetails(owner: RouteDistanceLoader, navState: SellaTorCameraUpdate) {
    val viewPort = navState.viewPort ?: return
    searchArea(owner, viewPort)
}

/**
 * The map's loading flag is on while the search runs. A failed search keeps the markers shown
 * before; it is only logged.
 */
private suspend fun searchArea(owner: RouteDistanceLoader, viewPort: GeoViewPort) {
    owner.view.isLoading.value = true
    try {
        owner.routeService.scope.repository.searchViewPort(viewPort)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "Searching the charging locations of the map area failed")
    } finally {
        owner.view.isLoading.value = false
    }
}
