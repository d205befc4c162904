/*
 * Shows one tariff's details from TariffDetailsViewModel's state: a short description, up to five
 * sections, and a booking button when no tariff is booked. A LaunchedEffect collects the view
 * model's one-off events for as long as the screen is composed, turning
 * NavigateAdvantageTariffScreen into an AdvantageTariffRoute and TariffChangedEvent into a call to
 * onTariffChanged. Booking first checks the state's isUserLoggedIn flag, and either emits the
 * sign-in route or runs the view model's booking task in its own scope. Every route goes through
 * the nullable navigator, so with no navigator those taps and events lead nowhere.
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.core.MixedComponent
import app.tariff2.TariffDetailItem
import app.tariff3.TariffChangedEvent
import app.tariff3.NavigateAdvantageTariffScreen
import auth2.AuthRequirementTrigger
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.AdvantageTariffRoute
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.UiStateBody
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The details of a tariff (TariffDetailsRoute): the sections of TariffDetailsViewModel's
 * TariffDetailsUi and the button that books it. Booking needs a signed-in user (otherwise the
 * sign-in prompt for a tariff order opens); a booking in the order flow goes on to the advantage
 * tariff screen (NavigateAdvantageTariffScreen), through [navigator]; a changed tariff
 * (TariffChangedEvent) goes to [onTariffChanged] with its name.
 */
@Composable
fun TariffDetailsScreen(
    modifier: Modifier,
    navigator: MixedComponent?,
    onBackClick: () -> Unit,
    viewModel: TariffDetailsViewModel = hiltViewModel(),
    onTariffChanged: (String) -> Unit = {},
) {
    // Recomposes with each state; details is null until the tariff's details are available, and
    // the content below is drawn only then.
    val uiState by viewModel.uiState.collectAsState()
    val details = uiState.dataState.tariffDetailsUi
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    // Keyed on the view model, so collection starts once, survives recompositions and is cancelled
    // when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            if (event is NavigateAdvantageTariffScreen) {
                val tariff = event.advantageTariff
                // The route carries whether this happens in the order flow, the product and tariff
                // ids, the name and the partner key, which is null when the tariff has no partner
                // product information.
                navigator?.emitRoute(
                    AdvantageTariffRoute(
                        event.isInOrderFlow, tariff.productId, tariff.tariffId, tariff.name,
                        tariff.partnerProductInformation?.partnerKey
                    )
                )
            } else if (event == TariffChangedEvent) {
                // The tariff was changed: the overview reloads and the host reports its name.
                viewModel.uiState.value.dataState.tariffDetailsUi?.tariff?.name?.let(onTariffChanged)
            }
        }
    }

    // The title bar shows the tariff's name, or an empty title while the details are still
    // missing.
    TopBarScreen(
        modifier = modifier,
        title = details?.tariff?.name.orEmpty(),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "tariff_details.button.back",
            onClick = onBackClick,
        ),
    ) {
        // The state overlay comes before the details column, so both are composed inside the
        // top-bar screen's content.
        UiStateBody(uiState)
        if (details != null) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(R.dimen.margin_medium)),
            ) {
                Text(text = details.tariff.shortDescription, style = typography.body.copy(color = themeColor(colors?.text?.secondary)))
                TariffDetailsSection(stringResource(R.string.tariffs_details_section_charging_prices_title), details.chargingPrices)
                TariffDetailsSection(stringResource(R.string.tariffs_details_section_base_fee_title), details.feeDetails)
                TariffDetailsSection(stringResource(R.string.tariffs_details_section_charge_card_title), details.chargeCard)
                // This section has no title; TariffDetailsSection then draws only its divider and
                // items.
                TariffDetailsSection(null, details.otherFees)
                TariffDetailsSection(stringResource(R.string.tariffs_details_section_cancellation_and_change_title), details.cancellation)
                // A booked or active tariff isn't booked again.
                if (details.bookedTariff == null) {
                    PrimaryActionButton(
                        modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium)),
                        text = stringResource(R.string.tariffs_tariff_card_primary_button_change_tariff_title),
                        testTag = "tariff_details.button.book",
                        onClick = {
                            if (!uiState.dataState.isUserLoggedIn) {
                                // A signed-out user gets the sign-in route with the tariff-order
                                // trigger encoded as a string, and no booking starts.
                                navigator?.emitRoute(
                                    OnboardingNavRoute.AuthRequiredRoute(AuthRequirementTrigger.TARIFF_ORDER.encodeToString())
                                )
                            } else {
                                // The state at tap time is handed to the booking task together
                                // with the tariff shown.
                                val current = uiState
                                // In the view model's scope, as TariffDetailsLaunchBlock books: its events reach the
                                // screen on the main thread.
                                viewModel.viewModelScope.launch { TariffDetailsViewModel.TaskCoroutine(viewModel, details.tariff, current).invoke() }
                            }
                        },
                    )
                }
            }
        }
    }
}

/** One section of the details: its title (if any) and the descriptions of its items. */
@Composable
private fun TariffDetailsSection(title: String?, items: List<TariffDetailItem>) {
    // Draws one titled block of tariff details and nothing at all, not even its divider, when the
    // list is empty.
    if (items.isEmpty()) return
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    HorizontalDivider(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.margin_small)))
    if (title != null) {
        Text(text = title, style = typography.title.copy(color = themeColor(colors?.text?.primary)))
    }
    // Each item's description becomes its own line, spaced by the small margin.
    for (item in items) {
        Text(
            text = item.description,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_small)),
            style = typography.body.copy(color = themeColor(colors?.text?.primary)),
        )
    }
}
