/*
 * Mirrors route planning into a small UI state for the route screen. Events from the screen go to
 * the route planner's event queue, and flow() exposes that queue's flow. Three collectors started
 * at construction keep the state current: close requests on the scaffold event bus collapse the
 * expanded map scaffold, connectivity drives the no-internet flag, and the first leg of the first
 * planned route supplies the distance and time texts.
 */
package com.bravara.lib.mobile_ui.sellator.route

import androidx.lifecycle.viewModelScope
import app.charging.status.ChargingStatusFlow
import app.torsavik.events.RouteEvent
import app.torsavik.events.CloseScaffold
import app.torsavik.events.RouteEventBus
import app.sellator.route.RouteUiState
import app.chargingstation.ui.StateViewModel
import app.chargingstations.map.RoutePlannerViewModel
import app.evvevia.compose.MapBottomSheetScaffoldStore
import app.coroutines4.NoticeEvents
import app.resources.StringResources
import app.state.suspend.ProviderHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RouteViewModel(
    private val routeRepository: ProviderHolder,
    private val routeCheckMode: RoutePlannerViewModel,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
    private val bottomSheetScaffoldEventBus: RouteEventBus,
    private val mapScaffoldMode: MapBottomSheetScaffoldStore,
    private val networkConnectivityService: ChargingStatusFlow,
) : StateViewModel<RouteUiState, RouteEvent>(RouteUiState("", "", null, false)) {

    override fun flow(): Flow<RouteEvent> = routeCheckMode.routeEvents.flow() as Flow<RouteEvent>

    private var job: Job? = null

    init {
        viewModelScope.launch {
            bottomSheetScaffoldEventBus.flow().collect { event ->
                if (event is CloseScaffold) {
                    mapScaffoldMode.closeExpandedScaffold()
                }
            }
        }
        viewModelScope.launch {
            (networkConnectivityService.statusFlow as Flow<Boolean>).collect { connected ->
                updateState {
                    it.copy(showNoInternetConnectionError = !connected)
                }
            }
        }
        // Only this collector is kept in job, which onCleared cancels; the other two end with
        // viewModelScope.
        job = viewModelScope.launch {
            // The planned route's first leg: its distance and duration texts.
            routeCheckMode.routeState.routes.map { it?.firstOrNull()?.legs?.firstOrNull() }.collect { routeInfo ->
                updateState {
                    // A null or empty route list, or a route without legs, gives empty strings for
                    // both texts.
                    it.copy(
                        distance = routeInfo?.distance?.text.orEmpty(),
                        time = routeInfo?.duration?.text.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Forwarded unchanged to the planner's event queue, the same queue whose flow() this class
     * exposes.
     */
    override suspend fun update(event: RouteEvent) {
        routeCheckMode.routeEvents.update(event)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        job = null
    }
}
