package app.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.core.MixedComponent
import menu2.MenuItemType
import com.bravara.lib.mobile_ui.orderflow.navigation.DetailsStep
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.registerOrderFlowGraph
import tariff4.TariffManagementContext

/** Screens that fragments host as their whole Compose content. */
object ComposeScreens {

    /**
     * The tariff area of the tariff fragment: the order flow's navigation graph (DetailsStep),
     * opened on the tariff overview in the default tariff management context. A completed order
     * is handed to [onSuccessfulOrderFlow].
     */
    @Composable
    fun OrderFlowNavigation(
        activity: FragmentActivity,
        navHostController: NavHostController,
        navigator: MixedComponent,
        onSuccessfulOrderFlow: (MenuItemType?) -> Unit,
    ) {
        val tariffManagementContext = TariffManagementContext.Default
        NavHost(navHostController, startDestination = DetailsStep.INSTANCE) {
            registerOrderFlowGraph(
                activity = activity,
                navHostController = navHostController,
                lifecycleOwnerNavigator = navigator,
                startDestination = TariffOverviewRoute(
                    isFromProfile = false,
                    tariffManagementContext = tariffManagementContext.toContext(),
                    tariffDetailId = null,
                    isFromDrawer = false,
                    openDetail = false,
                ),
                isNewCustomer = false,
                tariffManagementContext = tariffManagementContext,
                onOrderFlowSuccess = onSuccessfulOrderFlow,
            )
        }
    }
}
