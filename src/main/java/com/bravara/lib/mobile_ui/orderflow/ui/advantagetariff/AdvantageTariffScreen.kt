/*
 * Renders the advantage tariff booking screen from the view model's UI state: a top bar with back
 * and close, the tariff name, the customer number input with its error, an optional error message,
 * a spinner while loading, and the order button at the bottom. Input changes and button taps go to
 * the view model. The view model reports a finished booking on its event flow, and the screen
 * answers by calling onBooked with the state's isInOrderFlow flag. The view model comes from Hilt
 * unless the caller passes one.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import components.AppTextField
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The advantage tariff (AdvantageTariffRoute): the tariff the route names, the customer number the
 * partner knows the user by, and the button that books the tariff with it; a booking error is shown
 * below the input. A booked tariff goes on with [onBooked] (told whether the booking is part of
 * the order flow).
 */
@Composable
fun AdvantageTariffScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onBooked: (isInOrderFlow: Boolean) -> Unit,
    viewModel: AdvantageTariffScreenViewModel = hiltViewModel(),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    // Keyed on the view model, this collector starts once and is not restarted by recompositions.
    // isInOrderFlow is read from the flow's current value when the event arrives, not from the
    // state captured here. Events other than AdvantageTariffBooked are ignored.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            if (event == AdvantageTariffBooked) onBooked(viewModel.uiStateFlow.value.isInOrderFlow)
        }
    }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The tracked screen name depends on the flag: "orderFlow_advantage_tariff" inside the order
    // flow, "advantage_tariff" otherwise.
    TrackScreen(if (state.isInOrderFlow) "orderFlow_advantage_tariff" else "advantage_tariff")
    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.tariff_overview_title_bar_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "advantage_tariff.button.back",
            onClick = onBackClick,
        ),
        actionButtons = listOf(
            TopBarIconButton(
                icon = R.drawable.ic24_close,
                tintColor = themeColor(colors?.topBar?.icon),
                automationId = "advantage_tariff.button.close",
                onClick = onCloseClick,
            )
        ),
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.margin_medium))) {
            // With no basket tariff details yet, the title shows an empty string.
            Text(
                text = state.basketTariffDetails?.tariffName.orEmpty(),
                style = typography.title.copy(color = themeColor(colors?.text?.primary)),
            )
            // The input is disabled while the view model is loading, so the entered number can't
            // change during a booking.
            AppTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium)),
                value = state.input,
                onValueChange = viewModel::onInputChange,
                errorText = state.inputError,
                testTag = "advantage_tariff.input",
                enabled = !viewModel.loading,
            )
            state.errorMessage?.let { message ->
                Text(
                    text = message,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)),
                    style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
                )
            }
            // The spinner sits between the error text and the spacer, so the order button keeps
            // its place at the bottom while loading.
            if (viewModel.loading) {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)))
            }
            // Takes the column's leftover height so the order button is pushed to the column's
            // bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The button stays enabled during loading: a second tap while loading is true reaches
            // the lambda but calls nothing.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.order_flow_summary_button_order),
                testTag = "advantage_tariff.button.order",
                // One booking at a time.
                onClick = { if (!viewModel.loading) viewModel.onButtonClick() },
            )
        }
    }
}
