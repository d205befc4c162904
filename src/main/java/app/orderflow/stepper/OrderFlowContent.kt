package app.orderflow.stepper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.hint.CollectHintEvents
import app.hint.HintBarHost
import app.state.HintHostState
import app.theme.AppTheme
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowGraphRoute

// Content of the order flow screen: hint bar on top of the order flow navigation host.
internal fun orderFlowContent(fragment: OrderFlowFragment): @Composable () -> Unit = {
    AppTheme(null) {
        Box(modifier = z1.f_2.H(Modifier)) {
            // Keeps the same hint host state across recompositions.
            val hintHostState = remember { HintHostState() }
            // Delivers the fragment's hint events into the host, bound to the current lifecycle
            // owner.
            CollectHintEvents(hintHostState, fragment.hinterEventQueue, LocalLifecycleOwner.current)
            HintBarHost(z1.j2_2.d(Modifier.align(Alignment.TopCenter), 1.0f), hintHostState)
            // Keeps the same controller across recompositions, so the back stack survives them.
            val navController = rememberNavController()
            com.bumptech.glide.d_2.j(fragment.lifecycleOwnerNavigator, navController, fragment.activity)
            // The order flow graph is the start destination of this host.
            NavHost(navController, OrderFlowGraphRoute) {
                orderFlowDestinations(fragment, navController)
            }
        }
    }
}
