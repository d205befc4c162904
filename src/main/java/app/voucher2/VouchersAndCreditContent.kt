/*
 * Hosts the vouchers-and-credit screens in one Compose navigation graph whose start is the
 * overview, with the redeem screen pushed on top of it. A redeem that succeeds writes a flag into
 * the overview's saved state and pops back; the overview sees the flag, clears it and loads its
 * list again. A voucher code from the fragment is opened once, guarded by a flag kept in the saved
 * view state. The overview draws one of four views from its model's state, and a top-aligned
 * snackbar host shows hints from the fragment's queue when it has one.
 */
package app.voucher2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.charging6.AppSnackbarHost
import app.charging6.ObserveHinterEvents
import app.theme.ProvideAppTheme
import coil.compose.AsyncImage
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher.RedeemVoucherViewModel
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherImage
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherItem
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewState
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import components.AppTextField
import components.TrackScreen
import kotlinx.serialization.Serializable
import scaffold.AppScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import toolbar.ToolbarIcon
import voucher4.RedeemVoucherRoute
import widgets.AppPrimaryButton

/** The vouchers-and-credit overview, the first destination of [VouchersAndCreditContent]. */
@Serializable
object VoucherOverviewRoute

/**
 * Set on the overview's back stack entry when a voucher was redeemed, so the overview loads again.
 */
private const val KEY_VOUCHER_REDEEMED = "key_voucher_redeemed"

/**
 * The content of [VoucherCodeFragment]: the voucher overview and, on top of it, the redeem screen.
 * A [voucherCode] handed to the fragment (a voucher deep link) opens the redeem screen with that
 * code once; the fragment's hinter queue shows the success and error hints above both screens.
 */
@Composable
fun VouchersAndCreditContent(fragment: VoucherCodeFragment, voucherCode: String?) {
    ProvideAppTheme {
        // A Box, so the snackbar host can be aligned on its own and drawn above the navigation
        // host.
        Box(Modifier.fillMaxSize()) {
            // One controller serves the routes and the code effect below, so both act on the same
            // back stack.
            val navController = rememberNavController()
            // With the overview as start, any redeem screen lies above it, whether opened by the
            // button or by a code; back from redeem returns to the overview.
            NavHost(navController = navController, startDestination = VoucherOverviewRoute) {
                // The entry is passed on so the overview can read the redeemed flag from its own
                // saved state.
                composable<VoucherOverviewRoute> { entry ->
                    VoucherOverviewPage(
                        entry = entry,
                        onBackClick = { fragment.navigateBack() },
                        onRedeemClick = { navController.navigate(RedeemVoucherRoute()) },
                    )
                }
                // Opened without a code from the overview's button, or with the fragment's code
                // from the effect below.
                composable<RedeemVoucherRoute> {
                    // The flag is set on the previous entry before popping; after the pop,
                    // previousBackStackEntry would no longer be the overview.
                    RedeemVoucherPage(
                        onBackClick = { navController.popBackStack() },
                        onRedeemed = {
                            navController.previousBackStackEntry?.savedStateHandle?.set(KEY_VOUCHER_REDEEMED, true)
                            navController.popBackStack()
                        },
                    )
                }
            }
            // Saved with the view's state, so a recreated view doesn't open the code a second time.
            var codeHandled by rememberSaveable { mutableStateOf(false) }
            // Keyed on the code, so it runs on first composition and again only when the code
            // changes. A null code leaves the flag false, so a code that arrives later still
            // opens; after the first code any other code is ignored.
            LaunchedEffect(voucherCode) {
                if (voucherCode != null && !codeHandled) {
                    // Set before navigating, so the saved flag already counts the code as handled.
                    codeHandled = true
                    navController.navigate(RedeemVoucherRoute(voucherCode))
                }
            }
            // Only remembered, not saved, so a hint still on screen is dropped when the view is
            // recreated.
            val hinterState = remember { SnackbarHostState() }
            val hinterQueue = fragment.voucherService
            // With no queue nothing is observed and the host stays empty.
            if (hinterQueue != null) {
                ObserveHinterEvents(hinterState, hinterQueue, LocalLifecycleOwner.current)
            }
            // Declared after the navigation host, so it draws on top of both screens.
            AppSnackbarHost(Modifier.align(Alignment.TopCenter).fillMaxWidth(), hinterState)
        }
    }
}

/**
 * The overview: a spinner while loading, the empty page, the list of vouchers, credit and discounts,
 * or the error with a retry.
 */
@Composable
private fun VoucherOverviewPage(
    entry: NavBackStackEntry,
    onBackClick: () -> Unit,
    onRedeemClick: () -> Unit,
    model: VoucherOverviewViewModel = hiltViewModel(),
) {
    // Runs as part of every composition of the overview page.
    TrackScreen("profile_voucher")
    // Defaults to false when the redeem screen never wrote the flag.
    val redeemed by entry.savedStateHandle.getStateFlow(KEY_VOUCHER_REDEEMED, false).collectAsState()
    LaunchedEffect(redeemed) {
        // The flag is reset before loading so each redeem reloads once. Kept true, a second redeem
        // would write true over true, the key would not change and the list would not load again.
        if (redeemed) {
            entry.savedStateHandle[KEY_VOUCHER_REDEEMED] = false
            model.loadVouchers()
        }
    }
    // The page recomposes on every new overview state.
    val state by model.overviewStateFlow.collectAsState()
    AppScaffold(
        title = stringResource(R.string.profile_overview_menu_vouchers_and_credit_title),
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_close,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            testTag = "voucher.overview.navigation_bar.close_button",
            onClick = onBackClick,
        ),
    ) {
        // Bound to a val so the Content and Error branches can smart-cast and read their data.
        when (val current = state) {
            VoucherOverviewState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // The empty view and the list both send their button to the redeem screen.
            VoucherOverviewState.Empty -> EmptyVoucherOverview(onRedeemClick)
            is VoucherOverviewState.Content -> VoucherList(current.vouchers, onRedeemClick)
            is VoucherOverviewState.Error -> VoucherOverviewError(current.message, model::loadVouchers)
        }
    }
}

/**
 * Two equal weighted spacers centre the text block in the space above the button, which stays at
 * the bottom.
 */
@Composable
private fun EmptyVoucherOverview(onRedeemClick: () -> Unit) {
    // The colors can be null; the safe calls then pass null to themeColor.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.vouchers_credit_empty_voucher_first_label_text),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.headline.copy(color = themeColor(colors?.text?.primary)),
        )
        Text(
            text = stringResource(R.string.vouchers_credit_empty_voucher_secondary_label_text),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
        )
        Spacer(Modifier.weight(1f))
        AppPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
            onClick = onRedeemClick,
        )
    }
}

/** Vouchers first, then the credit item, then the discounts, in the order the model made them. */
@Composable
private fun VoucherList(vouchers: List<VoucherItem>, onRedeemClick: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The heading, list and button share one column so the list can be sized between them.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            text = stringResource(R.string.vouchers_credit_active_vouchers_label),
            style = typography.titleSmall.copy(color = themeColor(colors?.text?.primary)),
        )
        // Weight 1f gives the list all the height left by the heading and button, so the list
        // scrolls and the button stays at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are shown in the list's order and have no keys, so a row is identified by its
            // position.
            items(vouchers) { item -> VoucherCard(item) }
        }
        // Uses the same title as the empty view's button and opens the redeem screen as well.
        AppPrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
            onClick = onRedeemClick,
        )
    }
}

@Composable
private fun VoucherCard(item: VoucherItem) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The when has no else branch, so the remote url and the local drawable are the only
            // two image variants.
            AsyncImage(
                model = when (val image = item.image) {
                    is VoucherImage.Remote -> image.url
                    is VoucherImage.Local -> image.drawable
                },
                contentDescription = null,
                modifier = Modifier.size(56.dp),
            )
            // The weight fills the middle of the row and pushes the value to the right edge.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // Each of title, description and validity is left out when null, so a card shows
                // between none and three lines.
                item.title?.let {
                    Text(text = it, style = typography.bodyMediumSemiBold.copy(color = themeColor(colors?.text?.primary)))
                }
                item.description?.let {
                    Text(text = it, style = typography.body.copy(color = themeColor(colors?.text?.secondary)))
                }
                // The credit item has no validity.
                item.validity?.let {
                    Text(text = it, style = typography.caption.copy(color = themeColor(colors?.text?.secondary)))
                }
            }
            // The value is always shown, even when every text line above is absent.
            Text(text = item.value, style = typography.headlineSmall.copy(color = themeColor(colors?.text?.primary)))
        }
    }
}

@Composable
private fun VoucherOverviewError(message: String?, onRetry: () -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.error_network_generic_title),
            textAlign = TextAlign.Center,
            style = typography.headline.copy(color = themeColor(colors?.text?.primary)),
        )
        // The model's message wins; when it is null the generic network message is shown.
        Text(
            text = message ?: stringResource(R.string.error_network_generic_message),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
        )
        Spacer(Modifier.height(16.dp))
        // Retry calls the model's loadVouchers directly, the same call a redeem triggers on the
        // overview.
        AppPrimaryButton(text = stringResource(R.string.retry_dialog_action_retry), onClick = onRetry)
    }
}

/**
 * The redeem screen: the code field (pre-filled from the route's voucherCode by the model) and the
 * redeem button. A successful redeem sends the user back to the overview.
 */
@Composable
private fun RedeemVoucherPage(
    onBackClick: () -> Unit,
    onRedeemed: () -> Unit,
    model: RedeemVoucherViewModel = hiltViewModel(),
) {
    val uiState by model.redeemStateFlow.collectAsState()
    // Read through a State delegate, so a change to the model's button style recomposes the page.
    val buttonStyle by model.redeemActionState
    // Keyed on the flag, so it acts once each time the flag turns true. The model is told first,
    // then onRedeemed marks the overview and pops this screen.
    LaunchedEffect(uiState.navigateToOverview) {
        if (uiState.navigateToOverview) {
            model.onNavigatedToOverview()
            onRedeemed()
        }
    }
    AppScaffold(
        title = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_arrow_left,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            onClick = onBackClick,
        ),
    ) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            // The field is disabled while a redeem runs. Done on the keyboard redeems only with
            // non-blank input and no redeem running; it does not check the model's button style.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = uiState.inputText,
                onValueChange = model::updateInputField,
                label = stringResource(R.string.add_voucher_text_field_placeholder),
                errorText = uiState.errorMessage,
                enabled = !uiState.isLoading,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = {
                    if (uiState.inputText.isNotBlank() && !uiState.isLoading) model.redeemVoucherClick()
                }),
            )
            // Pushes the button to the bottom of the screen, below the field.
            Spacer(Modifier.weight(1f))
            // Enabled only when the model's style allows it and the input is not blank; input of
            // only spaces keeps it disabled. Loading comes from the ui state.
            AppPrimaryButton(
                text = stringResource(R.string.vouchers_credit_empty_voucher_primary_button_title),
                style = buttonStyle.copy(
                    enabled = buttonStyle.enabled && uiState.inputText.isNotBlank(),
                    loading = uiState.isLoading,
                ),
                onClick = model::redeemVoucherClick,
            )
        }
    }
}
