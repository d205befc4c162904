package content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.core.MixedComponent
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.JoinCodeRoute
import com.bravara.lib.mobile_ui.orderflow.ui.joincode.JoinCodeScreen

/**
 * Content of the join code destination (JoinCodeRoute) of the order flow graph; the navigator
 * leaves the screen and opens the tariffs the accepted code gives access to, and the order flow's
 * shared view model keeps the accepted code for the tariffs and the order. (The data services
 * graph creates this class with other kinds for its detail screens; that graph isn't built.)
 */
class OrderFlowAnimatedScopeHolder(val navigator: MixedComponent, val kind: Int, val sharedViewModel: OrderFlowSharedViewModel) : @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, backStackEntry: Any) {
        val route = (backStackEntry as NavBackStackEntry).toRoute<JoinCodeRoute>()
        JoinCodeScreen(Modifier.fillMaxSize(), navigator, route.tariffManagementContext, sharedViewModel)
    }
}
