/*
 * Runs one of three jobs picked by kind. Kind 0 feeds routeCheckMode state into a kind 0
 * RouteEventCollector, and kind 1 feeds connectivity into a kind 1 collector. Each of these
 * suspends while its flow is collected. Any other kind calls refreshRoute once, and the scope
 * argument goes unused.
 */
package app.sellator.route

import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel
import kotlinx.coroutines.CoroutineScope

class RouteStateJob(
    val viewModel: RouteViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        when (this.kind) {
            0 -> {
                val vm = viewModel
                vm.routeCheckMode.state.collect(RouteEventCollector(
                    vm,
                    0
                ))
            }
            1 -> {
                val vm = viewModel
                val flow = vm.networkConnectivityService.isConnected

                flow.collect(RouteEventCollector(
                    vm,
                    1
                ))
            }
            else -> {
                val vm = viewModel
                vm.routeCheckMode.refreshRoute()
            }
        }
    }
}
