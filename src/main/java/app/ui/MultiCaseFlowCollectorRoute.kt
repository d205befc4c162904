package app.ui

import app.chargingstations.map.RoutePlannerViewModel
import com.bravara.lib.domain.chargingstations.model.RouteElement
import kotlinx.coroutines.flow.FlowCollector
import routepanel.RoutePanelLoading
import routepanel.RoutePanelReady
import routepanel.RouteSummary
import routestate.RouteLoadEvent
import routestate.RouteLoaded
import routestate.RouteLoading
import scheduling.launchRepeating

/**
 * The case of the R8-merged flow collector group (app/ui/MultiCaseFlowCollector.kt) that the app
 * reaches: the route planner's route loading events (3). target is the RoutePlannerViewModel and
 * source the route being drawn.
 */
class MultiCaseFlowCollector(

    val caseIndex: Int,

    val target: Any,

    val source: Any,

) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
3 -> {
                val aState = value as RouteLoadEvent
                val destination = target as RoutePlannerViewModel

                // Events other than RouteLoading and RouteLoaded are ignored.
                if (aState is RouteLoading) {
                    destination.panelEvents.state
                        .publish(RoutePanelLoading)
                } else if (aState is RouteLoaded) {
                    destination.panelEvents.state
                        .publish(RoutePanelReady)

                    // The previous refresh job is cancelled first, so only one repeating refresh
                    // runs per loaded route.
                    destination.refreshJob?.cancel()
                    destination.refreshJob = launchRepeating(
                        destination.scope,
                        destination.refreshPeriod,
                        false,
                    ) {
                        destination.refreshRoute()
                    }

                    // legs.first() throws NoSuchElementException when the route has no legs.
                    val route = source as RouteElement
                    destination.routeSummaryUpdates.sink
                        .emit(
                            RouteSummary(
                                isRoutedLoaded = true,
                                distance = route.legs.first().distance.text,
                                eta = route.legs.first().duration.text
                            )
                        )
                }

        }
    }
}
}
