/*
 * Shows the order flow's entry screen: a top bar with back and close buttons, a title, and two
 * full-width buttons, one to choose a tariff and one to enter a join code. Each button only calls
 * the callback it is given, so the caller decides where every tap leads. A screen view is reported
 * on entry.
 */
package entry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.bravara.ev.R
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * Entry of the order flow (OrderFlowRoute): a tariff is ordered either by choosing it from the
 * tariff overview or by entering a join code (the two ways in that the sign-in prompt names as
 * AuthRequirementTrigger TARIFF_ORDER and JOIN_CODE).
 */
@Composable
fun OrderFlowEntryScreen(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onChooseTariffClick: () -> Unit,
    onJoinCodeClick: () -> Unit,
) {
    // The theme's colors are read with safe calls, so the values passed to themeColor below may be
    // null.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // This is keyed on the constant name, so the view is reported once per entry into the
    // composition, not on each recomposition.
    TrackScreen("orderFlow_entry")
    TopBarScreen(
        modifier = modifier,
        title = stringResource(R.string.tariff_overview_title_bar_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "order_flow_entry.button.back",
            onClick = onBackClick,
        ),
        actionButtons = listOf(
            TopBarIconButton(
                icon = R.drawable.ic24_close,
                tintColor = themeColor(colors?.topBar?.icon),
                automationId = "order_flow_entry.button.close",
                onClick = onCloseClick,
            )
        ),
    ) {
        // The Column stacks the title and the two buttons, with the medium margin on every side.
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.margin_medium))) {
            Text(
                text = stringResource(R.string.order_flow_entry_title),
                style = typography.title.copy(color = themeColor(colors?.text?.primary)),
            )
            // Each button's top padding matches the outer margin, which keeps even gaps between
            // the title and the buttons.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium)),
                text = stringResource(R.string.order_flow_entry_button_choose_tariff),
                testTag = "order_flow_entry.button.tariff",
                onClick = onChooseTariffClick,
            )
            // The join code button is set up like the tariff button, with its own text, test tag
            // and callback.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium)),
                text = stringResource(R.string.order_flow_entry_button_join_code),
                testTag = "order_flow_entry.button.join_code",
                onClick = onJoinCodeClick,
            )
        }
    }
}
