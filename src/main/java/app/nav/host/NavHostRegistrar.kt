/*
 * Registers one destination on a navigation graph builder when invoked with it. It bundles the
 * controller, the loading and modal flags and the three callbacks into an OrderFlowBlock. It then
 * passes that block, together with the route and the HostDestination class, to
 * AppHelpers2.addNavDestination.
 */
package app.nav.host

import app.dispatch3.NavController
import app.dispatch3.NavGraphBuilder2
import app.dispatch6.OrderFlowBlock
import app.util.AppHelpers2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class NavHostRegistrar(
    val route: Any,
    val navController: NavController,
    val isLoading: Boolean,
    val onBack: Function0<Unit>,
    val isModal: Boolean,
    val onNavigate: Function0<Unit>,
    val onDismiss: Function0<Unit>
) : Function1<NavGraphBuilder2, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder2): Unit {
        val builderAction = OrderFlowBlock(
            navController,
            isLoading,
            onBack,
            isModal,
            onNavigate,
            onDismiss,
        )
        AppHelpers2.addNavDestination(
            navGraphBuilder,
            route,
            builderAction,
            HostDestination::class,
        )
    }
}
