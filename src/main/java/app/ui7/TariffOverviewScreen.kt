package app.ui7

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.events3.EventBus
import auth2.AuthRequirementTrigger
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import app.tariff.Tariff
import app.ui10.TariffPagerItemUiState
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailsRoute
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import components.UiStateBody
import overview.TariffOverviewEvent
import tariff4.NavigationEventPopUp
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The tariff overview (TariffOverviewRoute): the tariffs of TariffOverviewViewModel as pager
 * cards, each with its prices and the button that orders it (after sign-in and a complete
 * profile).
 *
 * The top bar shows the menu (opening the drawer through [drawerEvents]) when the overview was
 * opened from the drawer and not from a join code, the close button (ending the onboarding, or in
 * the access management leaving for the profile) in a new order's context, otherwise the back
 * arrow. The overview reloads when a screen above it reports a changed, activated or cancelled
 * tariff on its back stack entry.
 */
@Composable
fun TariffOverviewScreen(
    modifier: Modifier,
    navController: NavHostController,
    sharedViewModel: OrderFlowSharedViewModel,
    onOpenAccessManagement: (Tariff) -> Unit,
    onTariffSelected: (Tariff) -> Unit,
    onNavigateBack: () -> Unit,
    onFinishOnboarding: () -> Unit,
    drawerEvents: EventBus?,
    viewModel: TariffOverviewViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val sharedState by sharedViewModel.state.collectAsState()
    val overview = uiState.dataState
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    TrackScreen(if (sharedState.tariffManagementContext is NavigationEventPopUp) "orderFlow_tariff_overview" else "tariff_overview")

    // Results that screens above the overview leave on its back stack entry reload the tariffs:
    // a changed, activated or cancelled tariff, a forced refresh, and a sign-in asked for by an
    // order (the sign-in prompt's "onboarding_auth_required_result").
    val handle = navController.currentBackStackEntry?.savedStateHandle
    if (handle != null) {
        for (key in listOf("tariff_activation_success", "tariff_cancellation_success", "tariff_overview_force_refresh", "tariff_changed", "onboarding_auth_required_result")) {
            LaunchedEffect(handle, key) {
                handle.getStateFlow<Any?>(key, null).collect { value ->
                    if (value != null) {
                        // The changed tariff's name is also read (and cleared) by the host that
                        // reports it, so it stays in place here.
                        if (key != "tariff_changed") handle.remove<Any?>(key)
                        viewModel.refresh()
                    }
                }
            }
        }
    }

    // An accepted join code (kept by the shared view model) shows its partner program's tariffs.
    LaunchedEffect(sharedState.joinCodeValidationResult) {
        sharedState.joinCodeValidationResult?.let(viewModel::showJoinCodeTariffs)
    }

    // A preselected tariff's details are opened once the tariffs are loaded.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is TariffOverviewEvent.OpenTariffDetails -> event.tariffId?.let { tariffId ->
                    val current = viewModel.uiState.value.dataState
                    navController.navigate(
                        TariffDetailsRoute(
                            isFromProfile = current.isFromProfile,
                            tariffManagementContext = current.tariffManagementContext.toContext(),
                            tariffId = tariffId,
                            joinCode = null,
                            partnerProgram = current.currentPartnerProgram,
                            initialTariffIndex = null,
                        )
                    )
                }
            }
        }
    }

    val showMenu = overview.isFromDrawer && !overview.isFromJoinCode
    val isNewOrder = overview.tariffManagementContext is NavigationEventPopUp
    val onNavigationClick: () -> Unit = when {
        showMenu -> { { drawerEvents?.trigger() } }
        isNewOrder -> onFinishOnboarding
        else -> onNavigateBack
    }
    BackHandler(enabled = !showMenu, onBack = onNavigationClick)

    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.tariff_overview_title_bar_title),
        navigationButton = TopBarIconButton(
            icon = when {
                showMenu -> R.drawable.ic24_menu
                isNewOrder -> R.drawable.ic24_close
                else -> R.drawable.ic24_arrow_left
            },
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "tariff_overview.navigation.button",
            onClick = onNavigationClick,
        ),
    ) {
        UiStateBody(uiState)
        val pages = overview.tariffUiStatePairs
        if (pages.isNotEmpty()) {
            val pagerState = rememberPagerState(initialPage = (overview.pagerSelectedPosition ?: 0).coerceIn(0, pages.size - 1)) { pages.size }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.margin_medium)),
            ) { page ->
                val (tariff, item) = pages[page]
                TariffOverviewCard(
                    tariff = tariff,
                    item = item,
                    // A user with an active tariff changes to the tariff instead of ordering it.
                    buttonText = stringResource(
                        if (overview.hasActiveTariff) R.string.tariffs_tariff_card_primary_button_change_tariff_title
                        else R.string.tariffs_tariff_card_primary_button_tariff_details_title
                    ),
                    // Ordering needs a signed-in user with a complete profile: otherwise the
                    // sign-in prompt (for a tariff order) or the access management comes first. A
                    // new customer's order (opened from the profile creation) makes the profile.
                    onSelect = {
                        when {
                            !overview.isUserLoggedIn -> navController.navigate(
                                OnboardingNavRoute.AuthRequiredRoute(AuthRequirementTrigger.TARIFF_ORDER.encodeToString())
                            )
                            !overview.userHasAnyCompleteProfile && !isNewOrder -> onOpenAccessManagement(tariff)
                            else -> onTariffSelected(tariff)
                        }
                    },
                )
            }
        }
    }
}

/** One tariff of the overview: its name, description, prices and the order button. */
@Composable
private fun TariffOverviewCard(tariff: Tariff, item: TariffPagerItemUiState, buttonText: String, onSelect: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Card(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.margin_small))) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.margin_medium))) {
            Text(text = tariff.name, style = typography.title.copy(color = themeColor(colors?.text?.primary)))
            Text(
                text = tariff.shortDescription,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_small)),
                style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
            )
            val reduction = item.temporaryReduction
            if (reduction != null) {
                Text(text = reduction.badgePrice, style = typography.body)
                Text(text = "${reduction.prefix} ${reduction.discountedPrice} ${reduction.unit}", style = typography.body)
                Text(text = reduction.promotionInfo, style = typography.body.copy(color = themeColor(colors?.text?.secondary)))
            } else {
                item.minPriceText?.let { Text(text = it, style = typography.body) }
            }
            (item.originalBaseFeeText ?: item.baseFeeText)?.let { Text(text = it, style = typography.body) }
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium)),
                text = buttonText,
                testTag = "tariff_overview.button.select." + tariff.tariffId,
                onClick = onSelect,
            )
        }
    }
}
