/*
 * Holds the state for one charging location's detail screen, starting from a default
 * ChargingLocationDetailUiState, and ties it to the charging-location event bus. Events passed to
 * update are pushed onto the bus's events, and the bus's own flow is what flow() hands to the
 * StateViewModel base. The location id is read from the navigation route in the SavedStateHandle.
 * startPeriodicRefresh keeps a single timer job in viewModelScope.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import androidx.lifecycle.SavedStateHandle
import app.charginglocation.ChargingLocationFormatter
import androidx.lifecycle.viewModelScope
import app.charging.ChargingLocationDetails
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import app.charging2.ChargingLocationDetailUiState
import usecases.WatchProfilesChangesUseCase
import app.torsavik.events.ChargingLocationEvent
import app.torsavik.events.ContractEventBus
import app.torsavik.events.RouteEventBus
import app.torsavik.events.TariffEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import app.location.ChargingLocationCall
import app.location.ScopeHolder
import app.scope.DateConverter
import app.charging.compose.EvveViaUtils
import app.chargingstation.ui.StateViewModel
import app.coroutines4.NoticeEvents
import app.resources.StringResources
import app.filter.control.FilterManagerHolder
import app.charging.status.ChargingStatusFlow
import androidx.navigation.toRoute

class ChargingLocationDetailViewModel(
    val resourcesProvider: StringResources,
    private val getChargingLocationDetailsUseCase: ScopeHolder,
    private val lifecycleDependency: ChargingLocationFormatter,
    val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    private val getCurrentFilterUseCase: FilterManagerHolder,
    val dateConverter: DateConverter,
    private val primaryCall: ChargingLocationCall,
    private val secondaryCall: ChargingLocationCall,
    val bottomSheetScaffoldEventBus: RouteEventBus,
    val sellaTorEventBus: TariffEventBus,
    private val chargingLocationEventBus: ContractEventBus,
    private val hinterEventQueue: NoticeEvents,
    val networkConnectivityService: ChargingStatusFlow,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<ChargingLocationDetailUiState, Any?>(
    ChargingLocationDetailUiState(
        false,
        null,
        null,
        "",
        null,
        "",
        null,
        false,
        emptyList(),
        null,
        null,
        emptyList(),
        emptyList(),
        null,
        null,
        null,
        null,
        null,
        null,
        Pair(null, null),
        null,
        null,
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        null,
        false,
        false,
        false,
        true,
        false,
    )
) {

    private var refreshJob: Job? = null

    private var job: Job? = null
    /**
     * The base class collects this flow; it is the same shared flow that is read from the
     * chargingLocationEventBus below.
     */
    override fun flow(): Flow<Any?> = locationEvents

    var uiState: ChargingLocationDetails? = null

    // Forwards UI events to the charging location event bus.
    override suspend fun update(event: Any?) {
        // The cast is a precondition: a null event or any type other than ChargingLocationEvent
        // throws ClassCastException instead of being forwarded.
        chargingLocationEventBus.events.update(event as ChargingLocationEvent)
    }

    /**
     * The cast to SharedFlow happens once, while the view model is being built, so a bus flow of
     * another kind fails construction rather than a later collection.
     */
    private val locationEvents: SharedFlow<Any?> =
        chargingLocationEventBus.flow() as SharedFlow<Any?>

    /**
     * Read once from the route arguments of ChargingFlowNavRoute.ChargingLocationDetail when the
     * view model is created.
     */
    var locationId: String =
        savedStateHandle.toRoute<ChargingFlowNavRoute.ChargingLocationDetail>().locationId

    // Cancels a running refresh and starts a new timed one.
    fun startPeriodicRefresh() {
        // Canceling first keeps at most one timer alive, so calling this again restarts the
        // schedule instead of stacking a second 30-second loop.
        refreshJob?.cancel()
        // The job is tied to viewModelScope, so it also stops when the view model is cleared.
        refreshJob = EvveViaUtils.launchTimed(
            coroutineScope = viewModelScope,
            intervalMs = 30000L,
            immediateStart = true
        ) {
        }
    }
}
