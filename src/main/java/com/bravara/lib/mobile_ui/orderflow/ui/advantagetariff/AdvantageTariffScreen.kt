package com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The advantage tariff offered in the order flow (AdvantageTariffRoute): the tariff the route
 * names and the button that orders it; an error of the view model is shown below the tariff.
 */
@Composable
fun AdvantageTariffScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOrderClick: () -> Unit,
    viewModel: AdvantageTariffScreenViewModel = hiltViewModel(),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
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
            Text(
                text = state.basketTariffDetails?.tariffName.orEmpty(),
                style = typography.title.copy(color = themeColor(colors?.text?.primary)),
            )
            state.errorMessage?.let { message ->
                Text(
                    text = message,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium)),
                    style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.order_flow_summary_button_order),
                testTag = "advantage_tariff.button.order",
                // Ordering needs the tariff the route names.
                onClick = { if (state.basketTariffDetails != null) onOrderClick() },
            )
        }
    }
}
