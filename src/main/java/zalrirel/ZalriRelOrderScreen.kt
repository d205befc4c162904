/*
 * Builds the charging card order flow as a NavHost with two destinations: the order route hosts
 * ZalriRelOrderScreen with its Hilt view model, and the voucher route hosts ZendaVoVoucherScreen.
 * A redeemed voucher travels back through the order entry's SavedStateHandle. The voucher route
 * writes it on the previous back stack entry and pops; the order route collects it as a StateFlow
 * and passes each non-null value to its view model. Each screen draws from its view model's
 * uiStateFlow and collects its eventsFlow in a LaunchedEffect keyed on the view model, turning
 * events into the callbacks its caller supplies.
 */
package zalrirel

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.voucher.VoucherRedeemed
import charging.card.ZendaVoVoucher
import com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation.ChargingCardsNavRoute
import com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher.ZendaVoVoucherViewModel
import components.AppTextField
import app.buttons.ButtonSize
import app.navigation.RequirementsState
import app.navigation.RetryTarget
import app.theme.AppTheme
import app.work.HttpStack
import buttons.ButtonStyle
import buttons.ButtonType
import colorutils.automationId
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import scaffold.AppScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import toolbar.ToolbarIcon
import widgets.AppPrimaryButton
import widgets.LoadingOverlay

/** Sent by [ZalriRelViewModel] once the card order has been placed. */
data object ZalriRelOrdered

/**
 * The content of [ZalriRelActivity]: the charging card flow in the app theme, the order screen and,
 * on top of it, the voucher screen, whose redeemed voucher it hands back to the order under
 * "redeemed_voucher". Closing ends the activity as cancelled; a placed order ends it with RESULT_OK,
 * which its caller reads as "card ordered". An order the account isn't ready for opens the access
 * management on the missing requirements.
 */
@Composable
fun ZalriRelOrderContent(activity: ZalriRelActivity) {
    AppTheme(null) {
        // The controller is remembered, so the back stack survives recomposition of this content.
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = ChargingCardsNavRoute.ZalriRelRoute.INSTANCE) {
            // hiltViewModel() here is scoped to this back stack entry, so the order view model
            // outlives a visit to the voucher route and back.
            composable<ChargingCardsNavRoute.ZalriRelRoute> { entry ->
                val viewModel: ZalriRelViewModel = hiltViewModel()
                // The flow starts at null, and the value lives in the entry's SavedStateHandle, so
                // it is still there when this destination is composed again.
                val voucher by entry.savedStateHandle.getStateFlow<ZendaVoVoucher?>("redeemed_voucher", null).collectAsState()
                // The effect restarts only when voucher changes by equality, so null is never
                // forwarded and a value equal to the last one isn't sent twice. When the
                // destination enters composition again while a voucher is saved, that voucher is
                // forwarded again.
                LaunchedEffect(voucher) { voucher?.let { viewModel.onVoucherRedeemed(it) } }
                // setResult comes before finish in both exits, so the caller gets RESULT_CANCELED
                // for a close and RESULT_OK for a placed order.
                ZalriRelOrderScreen(
                    viewModel = viewModel,
                    onClose = {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    },
                    onOrdered = {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    },
                    onRequirements = { HttpStack.launch(activity, RetryTarget.INSTANCE, RequirementsState(it)) },
                    onVoucherClick = { navController.navigate(ChargingCardsNavRoute.ZendaVoVoucherRoute.INSTANCE) },
                )
            }
            composable<ChargingCardsNavRoute.ZendaVoVoucherRoute> {
                // The voucher screen gets its own entry-scoped view model, which is cleared when
                // this route is popped.
                ZendaVoVoucherScreen(
                    viewModel = hiltViewModel(),
                    onBackClick = { navController.popBackStack() },
                    onRedeemed = { voucher ->
                        navController.previousBackStackEntry?.savedStateHandle?.set("redeemed_voucher", voucher)
                        navController.popBackStack()
                    },
                )
            }
        }
    }
}

/**
 * The voucher screen: the code field (with the backend's refusal under it) and the redeem button,
 * disabled while the code is checked or empty.
 */
@Composable
private fun ZendaVoVoucherScreen(
    viewModel: ZendaVoVoucherViewModel,
    onBackClick: () -> Unit,
    onRedeemed: (ZendaVoVoucher) -> Unit,
) {
    // uiState drives the field text, its error, its transformation and both enabled flags below.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Keyed on the view model, the collector runs once for as long as this screen shows that view
    // model. Only VoucherRedeemed events act, and the others are dropped.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { if (it is VoucherRedeemed) onRedeemed(it.voucher) }
    }
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_arrow_left,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            onClick = onBackClick,
        ),
    ) {
        Column(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.default_margin_small))) {
            // The field is disabled while a check is running, and it falls back to
            // VisualTransformation.None when the state gives no transformation.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = uiState.inputText,
                onValueChange = viewModel::onVoucherCodeInputChange,
                label = stringResource(R.string.tariffs_and_cards_charging_cards_redeem_voucher_input_hint),
                errorText = uiState.errorText,
                testTag = "charging_cards.voucher.text_field",
                enabled = !uiState.isLoading,
                visualTransformation = uiState.inputVisualTransformation ?: VisualTransformation.None,
            )
            // The weighted spacer takes the free height, which pins the redeem button to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))
            // The third ButtonStyle argument is true only when not loading and the code has a
            // non-whitespace character. For example, "  " gives false and "AB12" gives true.
            AppPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
                style = ButtonStyle(
                    ButtonType.PRIMARY,
                    ButtonSize.LARGE,
                    !uiState.isLoading && uiState.inputText.isNotBlank(),
                    false,
                    false,
                    PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ),
                onClick = viewModel::redeemVoucherCode,
            )
        }
    }
}

/**
 * The charging card order: the card and fee texts the view model has loaded (with a redeemed
 * voucher's price), the message of a failed order, the voucher entry and the order button
 * (disabled while loading or ordering).
 */
@Composable
internal fun ZalriRelOrderScreen(
    viewModel: ZalriRelViewModel,
    onClose: () -> Unit,
    onOrdered: () -> Unit,
    onRequirements: (AuthError) -> Unit,
    onVoucherClick: () -> Unit,
) {
    // Both the texts and the loading flag below come from this one state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // ZalriRelOrdered maps to onOrdered, and an AuthError is passed as it is to onRequirements.
    // Other events do nothing.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { if (it is ZalriRelOrdered) onOrdered() else if (it is AuthError) onRequirements(it) }
    }
    val data = uiState.dataState
    val isLoading = uiState.contentLoaderState.isLoading
    // The toolbar title and the order button show the same buttonText.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        title = data.buttonText,
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_close,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            testTag = "charging_cards.order.close",
            onClick = onClose,
        ),
    ) {
        // Shown only while content loads; it is composed before the Box, and its own zIndex is
        // what can draw it over the Box.
        LoadingOverlay(isLoading)
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_small))) {
                // listOfNotNull drops unloaded titles and a missing error. With only
                // contentPriceTitle and an error message set, two Texts are drawn, each followed
                // by a spacer.
                listOfNotNull(
                    data.contentPriceTitle,
                    data.contentOrderPriceTitle,
                    data.contentOrderPriceDescription,
                    uiState.contentLoaderState.errorMessage,
                ).forEach { text ->
                    Text(
                        text = text,
                        color = LocalAppColors.current?.text?.primary.toColor(),
                        style = LocalAppTypography.current.body,
                    )
                    // A spacer follows every text, the last one included, so the voucher entry
                    // always starts one margin below.
                    Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.default_margin_small)))
                }
                // A voucher for the card: the voucher screen hands it back to the order.
                TextButton(onClick = onVoucherClick) {
                    Text(text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title))
                }
            }
            // Aligned to the bottom of the Box and enabled only when not loading. Both paddings
            // are applied after fillMaxWidth, so they inset the button inside the full width.
            AppPrimaryButton(
                modifier = Modifier
                    .automationId("charging_cards.order.order")
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium))
                    .padding(bottom = dimensionResource(R.dimen.default_margin_large)),
                text = data.buttonText,
                style = ButtonStyle(
                    ButtonType.PRIMARY,
                    ButtonSize.LARGE,
                    !isLoading,
                    false,
                    false,
                    PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ),
                onClick = viewModel::onOrderClick,
            )
        }
    }
}
