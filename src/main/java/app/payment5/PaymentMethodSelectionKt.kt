/*
 * Compose screen for picking a payment method to add. The screen tracks its view, draws a top bar
 * with a back button, and renders content from the selection view model's state. The list
 * composable turns supported payment types into centred rows separated by dividers, each wired to
 * the same two navigation actions.
 */
package app.payment5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import com.bravara.lib.domain.payment.model.SupportedPayments
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.PaymentMethodSelectionViewModel
import app.storage.ToolbarIcon
import i0.SeparatedItemList
import app.theme.LocalColors
import org.koin.androidx.compose.koinViewModel
import app.ui.screens2.dimenResource
import app.ui.dialogs.stringRes
import app.charging6.TrackScreenView
import app.ui.compose4.TopBarScaffold
import yb.toColor
import app.nav.host.NavAction

@Composable
fun PaymentMethodList(
    modifier: Modifier,
    list: ArrayList<SupportedPayments.SupportedPaymentType>,
    navAction: NavAction,
    navAction2: NavAction,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The mapping runs on every recomposition of the column and keeps the order of the input
        // list.
        val paymentMethods = list.map { type -> type.toAvailablePaymentMethod() }
        val topMargin = dimenResource(R.dimen.margin_medium)
        // Rows are pushed down by the medium margin and separated by dividers coloured from the
        // theme palette.
        SeparatedItemList(
            paymentMethods,
            Modifier.padding(top = topMargin),
            Arrangement.Center,
            Alignment.CenterHorizontally,
            false,
            0.dp,
            LocalColors.current?.paletteColors?.divider.toColor(),
        ) { paymentMethod ->
            PaymentMethodItem(paymentMethod, navAction, navAction2)
        }
    }
}

@Composable
fun PaymentMethodSelectionScreen(
    model: PaymentMethodSelectionViewModel = koinViewModel(),
    navAction: NavAction,
    navAction2: NavAction,
    onBackClick: () -> Unit,
) {
    // Collecting as state makes the screen recompose whenever the view model emits a new state.
    val state = model.state.collectAsState()

    // Reports this screen to analytics under fixed names.
    TrackScreenView("addPayment", "profile_addPaymentProfile")

    val title = stringRes(R.string.payment_method_selection_title_bar_title)
    val iconTint = LocalColors.current?.iconColors?.tint.toColor()

    TopBarScaffold(
        title = title,
        navigationIcon = ToolbarIcon(
            iconRes = R.drawable.ic24_arrow_left,
            tint = iconTint,
            testTag = "payment_method.add_payment.select_type.button.back",
            onClick = onBackClick,
        ),
    ) {
        // The content receives the model and the latest state value, together with both navigation
        // actions.
        PaymentMethodSelectionContent(model, state.value, navAction, navAction2)
    }
}
