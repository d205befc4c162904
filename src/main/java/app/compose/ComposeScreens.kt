package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.core.MixedComponent
import app.coroutines4.NoticeEvents
import app.events3.EventBus
import app.navigation.compose.NavigationEffects
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.orderflow.navigation.DetailsStep
import com.bravara.lib.mobile_ui.orderflow.navigation.JoinCodeRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.refreshTariffOverview
import com.bravara.lib.mobile_ui.orderflow.navigation.registerOrderFlowGraph
import tariff4.TariffManagementContext

/** Compose content that fragments host as their whole view. */
object ComposeScreens {

    /**
     * The tariff fragment's content: the order flow graph (DetailsStep), opened on the tariff
     * overview for [tariffId] (its detail when [openDetail]), with the app's hints drawn above it; a
     * join code in [fragment]'s arguments (extra_join_code, a join code link's new order) opens the
     * join code screen over it, so the accepted code stays in this flow for its tariffs and order.
     * The controller is handed to [onNavController]; the name of a changed tariff (left under
     * "tariff_changed" on the back stack entry the order flow returns to) to [onTariffChanged].
     */
    @Composable
    fun OrderFlowHost(
        context: FragmentActivity,
        lifecycleOwner: MixedComponent,
        drawerController: EventBus,
        hinterEventQueue: NoticeEvents,
        isFromDrawer: Boolean,
        tariffManagementContext: TariffManagementContext,
        tariffId: String?,
        openDetail: Boolean,
        fragment: Fragment,
        onNavController: (NavHostController) -> Unit,
        onTariffChanged: (String) -> Unit,
    ) {
        ProvideAppTheme {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                val navController = rememberNavController()
                onNavController(navController)
                NavigationEffects(lifecycleOwner, navController, context, fragment)

                NavHost(navController, startDestination = DetailsStep.INSTANCE) {
                    registerOrderFlowGraph(
                        activity = context,
                        navHostController = navController,
                        lifecycleOwnerNavigator = lifecycleOwner,
                        eventBus = drawerController,
                        startDestination = TariffOverviewRoute(
                            isFromProfile = false,
                            tariffManagementContext = tariffManagementContext.toContext(),
                            tariffDetailId = tariffId,
                            isFromDrawer = isFromDrawer,
                            openDetail = openDetail,
                        ),
                        isNewCustomer = false,
                        tariffManagementContext = tariffManagementContext,
                        // A completed order returns to the refreshed tariff overview.
                        onOrderFlowSuccess = { navController.refreshTariffOverview() },
                    )
                }

                // Read once, as the tariff fragment reads its tariff id.
                LaunchedEffect(navController) {
                    fragment.arguments?.getString("extra_join_code")?.let { navController.navigate(JoinCodeRoute(tariffManagementContext.toContext(), it)) }
                    fragment.arguments?.remove("extra_join_code")
                }

                // The order flow leaves a changed tariff's name on the entry it pops back to.
                val entry by navController.currentBackStackEntryAsState()
                LaunchedEffect(entry) {
                    val handle = entry?.savedStateHandle ?: return@LaunchedEffect
                    handle.getStateFlow<String?>("tariff_changed", null).collect { name ->
                        if (name != null) {
                            handle.remove<String>("tariff_changed")
                            onTariffChanged(name)
                        }
                    }
                }

                // One holder across recompositions, shared by the hint observer and the hint host.
                val hinterState = remember { SnackbarHostState() }
                ObserveHinterEvents(hinterState, hinterEventQueue, LocalLifecycleOwner.current)
                ChargingStationMap(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    mapInitState = hinterState,
                )
            }
        }
    }
}
