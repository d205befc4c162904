/*
 * Passes all route events through the shared bottom-sheet bus: the flow this view model exposes is
 * that bus's flow cast to SharedFlow, and each event it receives goes straight back to the same
 * bus.
 */
package com.bravara.lib.mobile_ui.sellator.bottomsheet

import app.torsavik.events.ContractEventBus
import app.torsavik.events.RouteEvent
import app.torsavik.events.RouteEventBus
import app.chargingstation.ui.StateViewModel
import app.chargingstations.map.RecommendationViewModel2
import app.evvevia.compose.MapBottomSheetScaffoldState
import app.evvevia.compose.MapBottomSheetScaffoldStore
import charging.map.SellaTorViewModel2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

class MapBottomSheetScaffoldViewModel(
    val mapScaffoldMode: MapBottomSheetScaffoldStore,
    val recommendationMode: RecommendationViewModel2,
    val mapController: SellaTorViewModel2,
    val sharedBottomSheetEventBus: RouteEventBus,
    val chargingLocationEventBus: ContractEventBus,
) : StateViewModel<MapBottomSheetScaffoldState, RouteEvent>(MapBottomSheetScaffoldState()) {

    override fun flow(): Flow<RouteEvent> = sharedBottomSheetEventBus.flow() as SharedFlow<RouteEvent>

    /**
     * The event is not applied to this view model's state here; it is handed to the same bus that
     * flow() reads from.
     */
    override suspend fun update(event: RouteEvent) {
        sharedBottomSheetEventBus.update(event)
    }

}
