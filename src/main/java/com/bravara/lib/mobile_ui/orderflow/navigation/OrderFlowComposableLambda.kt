/*
 * Supplies the Compose content for order flow destinations: the tariff overview, one page of the
 * tariff pager, and an order step. get reads the optional detail arguments from the route, builds
 * the shared view model from them, and hands remembered callbacks to the overview screen.
 * TariffPage and OrderStepContent only forward their inputs, after a pixel-to-dp conversion in
 * TariffPage.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import app.core.MixedComponent
import app.events3.EventBus
import androidx.navigation.NavHostController
import orderinput.OrderInput
import orderoption.OrderOption
import orderstep.OrderStepScreen
import app.tariff5.TariffOverviewUiState
import pageritem.TariffPagerItem
import app.tariff.Tariff
import tariff4.TariffManagementContext
import app.ui7.AppUiUtils
import app.ui10.TariffPagerItemUiState

object OrderFlowComposableLambda {

    /** Content of the tariff overview destination. */
    @Composable
    operator fun get(
        route: NavRoute,
        navController: NavHostController,
        isLoggedIn: Boolean,
        tariffManagementContext: TariffManagementContext,
        partnerFeatureToggle: MixedComponent,
        activity: Activity,
        eventBus: EventBus?,
    ) {
        // When the route is not a TariffOverviewRoute, the cast gives null, so tariffDetailId
        // becomes null and openDetail falls back to false before both reach the shared view model.
        val overviewRoute = route as? TariffOverviewRoute
        val tariffDetailId = overviewRoute?.tariffDetailId
        val openDetail = overviewRoute?.openDetail ?: false

        val sharedViewModel: OrderFlowSharedViewModel = getOrderFlowSharedViewModel(
            navController,
            isLoggedIn,
            tariffManagementContext,
            tariffDetailId,
            openDetail
        )

        val modifier = Modifier.fillMaxSize()
        // Each callback is wrapped in remember and keyed on what it captures, so recomposition
        // passes the overview the same instance until one of those keys changes. Action types 2
        // and 3 are carried out by OrderFlowNavAction.invoke.
        val onOpenAccessManagement = remember(activity) { OrderFlowNavAction(activity, 2) }
        val onTariffSelected: (Tariff) -> Unit =
            remember(eventBus, navController, sharedViewModel, partnerFeatureToggle) {
                { tariff ->
                    startOrder(tariff, eventBus, navController, sharedViewModel, partnerFeatureToggle)
                }
            }
        val onNavigateBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        val onFinishOnboarding = remember(activity) { OrderFlowNavAction(activity, 3) }

        AppUiUtils.TariffOverviewScreen(
            modifier,
            partnerFeatureToggle,
            navController,
            sharedViewModel,
            null,
            null,
            onOpenAccessManagement,
            onTariffSelected,
            onNavigateBack,
            onFinishOnboarding
        )
    }

    /** Content of a single page of the tariff pager. */
    @Composable
    fun TariffPage(
        page: Int,
        pages: List<Pair<Tariff, TariffPagerItemUiState>>,
        uiState: TariffOverviewUiState,
        onTariffClick: (Tariff) -> Unit,
        onDetailsClick: (Tariff) -> Unit,
        isEnabled: Boolean,
        onInfoClick: (Tariff) -> Unit,
        pageHeightPx: State<Float>,
    ) {
        // page must be a valid index into pages, or the lookup throws IndexOutOfBoundsException;
        // each entry pairs a tariff with its item UI state.
        val pair = pages[page]
        val tariff = pair.first
        val itemState = pair.second
        // Reading pageHeightPx.value here makes the page recompose when the measured height
        // changes; for example, 900 px at density 3.0 gives 300 dp.
        val density = LocalDensity.current
        // Convert the measured height from pixels to dp
        val pageHeight = pageHeightPx.value / density.density
        TariffPagerItem(
            Modifier.height(pageHeight.dp),
            itemState,
            uiState.selectedTariff,
            onTariffClick,
            onDetailsClick,
            tariff,
            isEnabled,
            onInfoClick
        )
    }

    /** Content of an order step destination. */
    @Composable
    fun OrderStepContent(
        enabled: Boolean,
        primaryInput: OrderInput,
        secondaryInput: OrderInput,
        step: OrderFlowStep,
        primaryOption: OrderOption,
        secondaryOption: OrderOption,
        onBack: () -> Unit,
    ) {
        // Forwards every input unchanged and passes null as the first argument.
        OrderStepScreen(
            null,
            enabled,
            primaryInput,
            secondaryInput,
            step,
            primaryOption,
            secondaryOption,
            onBack
        )
    }
}
