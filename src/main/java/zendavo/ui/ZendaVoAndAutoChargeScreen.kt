/*
 * Draws a profile's charging cards and AutoCharge screen from ZendaVoAndAutoChargeViewModel's
 * state and turns its events into navigation. ZendaVoAndAutoChargeScreen wraps ZendaVoScreen with
 * a snackbar host fed by the notice queue. ZendaVoScreen shows a spinner until the state is
 * Success, and then ZendaVoContent lists the cards, the pending orders and, where allowed,
 * AutoChargeCard. Card toggles and AutoCharge changes call the view model directly, while ordering
 * a card and choosing a car go through sendEvent. The fragment then hands those events to
 * defaultEventMapping. That function also installs the handler that reads the order activity's
 * result before launching the activity.
 */
package zendavo.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.core.os.bundleOf
import app.access.AccessManagementFragment
import app.charging6.AppSnackbarHost
import app.fragment.TransitionType
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaOverviewRoute
import kotlinx.serialization.json.Json
import app.charging6.ObserveHinterEvents
import app.coroutines4.NoticeEvents
import app.events.UiEvent
import app.navigation.ItemsTarget
import app.theme.ProvideAppTheme
import app.work.HttpStack
import app.zendavo.ui.ZalriRelUiModel
import app.zendavo.ui.ZendaVoUiModel
import autocharge.CardStatus
import coil.compose.AsyncImage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import components.TopBarIconButton
import components.TopBarScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The charging cards and AutoCharge screen of a profile, in the app theme: the view model's state
 * (loading, or the cards, the card orders and, for the profile's owner, the AutoCharge card) with
 * the notices of [hinterEventQueue] in a snackbar at the bottom. Actions that leave the screen
 * (ordering a card, choosing a car) are sent as events that the fragment carries out.
 * (Source form of the lowered zendavo.ui.ZendaVoScreenContent.)
 */
@Composable
fun ZendaVoAndAutoChargeScreen(
    viewModel: ZendaVoAndAutoChargeViewModel,
    hinterEventQueue: NoticeEvents,
    onBackClick: (() -> Unit)? = null,
) {
    ProvideAppTheme {
        // A Box, so the snackbar host composed after the screen draws on top of it and can align
        // to the bottom.
        Box(modifier = Modifier.fillMaxSize()) {
            // This can be null where no dispatcher owner is provided, and then the default back
            // action does nothing.
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            // Without an onBackClick, back goes to the system dispatcher, which runs the same back
            // handling as the device back button.
            ZendaVoScreen(viewModel, onBackClick ?: { backDispatcher?.onBackPressed(); Unit })
            // One host state, shared by the notice collector and the snackbar host.
            val hostState = remember { SnackbarHostState() }
            // The notice collector gets the current lifecycle owner along with the shared host
            // state.
            ObserveHinterEvents(hostState, hinterEventQueue, LocalLifecycleOwner.current)
            AppSnackbarHost(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                hostState,
            )
        }
    }
}

@Composable
internal fun ZendaVoScreen(viewModel: ZendaVoAndAutoChargeViewModel, onBackClick: () -> Unit) {
    // collectAsState recomposes the screen on each new state value.
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    TopBarScreen(
        title = stringResource(R.string.profile_overview_menu_charging_cards_and_autocharge_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "charging_cards.button.back",
            onClick = onBackClick,
        ),
    ) {
        // The local val is needed because a delegated property like state can't be smart-cast to
        // Success. Every other state shows the loading spinner.
        when (val current = state) {
            is Success -> ZendaVoContent(
                state = current,
                onCardToggled = { viewModel.toggleCard(it.zendaVo) },
                onOrderCard = { viewModel.sendEvent(OrderRequested()) },
                onSelectCar = { viewModel.sendEvent(CarSelectionRequested()) },
                onAutoChargeChanged = { viewModel.startAutoCharge(it) },
            )
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.testTag("charging_cards.loading"))
            }
        }
    }
}

@Composable
private fun ZendaVoContent(
    state: Success,
    onCardToggled: (ZendaVoUiModel) -> Unit,
    onOrderCard: () -> Unit,
    onSelectCar: () -> Unit,
    onAutoChargeChanged: (Boolean) -> Unit,
) {
    // One horizontal margin is shared by the hint, the order button and the AutoCharge card.
    val margin = dimensionResource(R.dimen.margin_medium)
    // spacedBy puts the small margin between every pair of items, and that gap is the only bottom
    // spacing the section titles get.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
    ) {
        // The cards title is always the first item, even with no cards.
        item { SectionTitle(stringResource(R.string.charging_cards_section_title)) }
        // The no-card hint appears only when the state asks for it, and it sits between the title
        // and the card rows.
        if (state.isNoCardHintVisible) {
            item {
                BodyText(
                    text = stringResource(R.string.charging_cards_no_card_hint),
                    modifier = Modifier.padding(horizontal = margin).testTag("charging_cards.no_card_hint"),
                )
            }
        }
        // One row per card, keyed by position, since items is given no key.
        items(state.chargingCards) { card -> ZendaVoCard(card, onCardToggled) }
        // The order button is always present, whether or not cards exist.
        item {
            OutlinedButton(
                onClick = onOrderCard,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = margin)
                    .testTag("charging_cards.button.order_card"),
            ) {
                Text(text = stringResource(R.string.tariffs_and_cards_charging_cards_order_card_primary_button_title))
            }
        }
        // The orders title and its rows appear together, only when at least one order exists.
        if (state.cardOrders.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.charging_cards_auto_charge_your_orders_title)) }
            items(state.cardOrders) { order -> CardOrderRow(order) }
        }
        // The AutoCharge section needs both conditions. An owner with status NONE gets none, and
        // so does a non-owner with AUTO_CHARGE_ACTIVE.
        if (state.isOwner && state.autoChargeEligibility != CardStatus.NONE) {
            item { SectionTitle(stringResource(R.string.charging_cards_auto_charge_section_title)) }
            item {
                AutoChargeCard(
                    status = state.autoChargeEligibility,
                    isLoading = state.isAutoChargeActionLoading,
                    onSelectCar = onSelectCar,
                    onAutoChargeChanged = onAutoChargeChanged,
                )
            }
        }
    }
}

/**
 * Top and side padding only; the space below comes from the list's spacedBy.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.margin_medium),
            end = dimensionResource(R.dimen.margin_medium),
            top = dimensionResource(R.dimen.margin_medium),
        ),
        style = LocalAppTypography.current.subtitle,
        color = themeColor(LocalAppColors.current?.text?.primary),
    )
}

/**
 * The modifier parameter lets callers add padding, weight or a test tag, and the text always uses
 * the secondary text colour.
 */
@Composable
private fun BodyText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = LocalAppTypography.current.bodyMedium,
        color = themeColor(LocalAppColors.current?.text?.secondary),
    )
}

/** One charging card: its picture, number, validity and the switch that enables or disables it. */
@Composable
private fun ZendaVoCard(card: ZendaVoUiModel, onCardToggled: (ZendaVoUiModel) -> Unit) {
    val colors = LocalAppColors.current
    // The test tag carries the card number, so the tags of two rows differ only when their numbers
    // differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("charging_cards.card.${card.number}")
            .padding(horizontal = dimensionResource(R.dimen.margin_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an image URL the row starts directly with the text column.
        if (card.imageUrl != null) {
            AsyncImage(model = card.imageUrl, contentDescription = null, modifier = Modifier.size(width = 64.dp, height = 40.dp))
        }
        // weight(1f) gives the text column the width left over, which pushes the switch to the end
        // of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.margin_small)),
        ) {
            Text(
                text = card.number,
                style = LocalAppTypography.current.bodyLarge,
                color = themeColor(colors?.text?.primary),
            )
            // The validity line is drawn only when the model has one.
            card.validUntilText?.let { BodyText(it) }
        }
        // The new checked value is ignored and the whole card is passed on. The switch follows
        // card.isEnabled, so it only moves once the view model publishes a changed state.
        Switch(
            checked = card.isEnabled,
            onCheckedChange = { onCardToggled(card) },
            modifier = Modifier.testTag("charging_cards.card.${card.number}.switch"),
        )
    }
    // The divider is emitted in the same list item as its row, so it scrolls with it.
    HorizontalDivider(
        thickness = dimensionResource(R.dimen.divider_height),
        color = themeColor(colors?.background?.divider),
    )
}

/** One ordered card that hasn't arrived yet: its picture and the order's status. */
@Composable
private fun CardOrderRow(order: ZalriRelUiModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.margin_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As in the card row, no picture is drawn when the URL is null.
        if (order.imageUrl != null) {
            AsyncImage(model = order.imageUrl, contentDescription = null, modifier = Modifier.size(width = 64.dp, height = 40.dp))
        }
        // The status text takes the remaining width through weight(1f).
        BodyText(
            text = order.statusText,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.margin_small)),
        )
    }
}

/**
 * The AutoCharge card of the owner: what the profile's AutoCharge state allows (switch it off,
 * switch it on, choose a car first, or nothing for a car that can't use it).
 */
@Composable
private fun AutoChargeCard(
    status: CardStatus,
    isLoading: Boolean,
    onSelectCar: () -> Unit,
    onAutoChargeChanged: (Boolean) -> Unit,
) {
    val margin = dimensionResource(R.dimen.margin_medium)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = margin),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
    ) {
        // Picks the title and the action label for the status. INTERESTED and ELIGIBLE share the
        // same texts, and any status not listed gets the unavailable title with no action. NONE
        // never reaches this point, because ZendaVoContent hides the section for it.
        val (text, action) = when (status) {
            CardStatus.AUTO_CHARGE_ACTIVE ->
                R.string.charging_cards_auto_charge_active_title to R.string.charging_cards_auto_charge_action_deactivate
            CardStatus.AUTO_CHARGE_INTERESTED, CardStatus.AUTO_CHARGE_ELIGIBLE ->
                R.string.charging_cards_auto_charge_eligible_title to R.string.charging_cards_auto_charge_action_activate
            CardStatus.AUTO_CHARGE_NO_CAR_SELECTED ->
                R.string.charging_cards_auto_charge_no_car_title to R.string.charging_cards_auto_charge_action_select_car
            else -> R.string.charging_cards_auto_charge_unavailable_title to null
        }
        BodyText(stringResource(text))
        // A null action means the card shows only its text, with no button.
        if (action != null) {
            Button(
                onClick = {
                    when (status) {
                        // This branch follows the label mapping above: ACTIVE switches AutoCharge
                        // off, NO_CAR_SELECTED opens car selection, and the else here only ever
                        // sees INTERESTED or ELIGIBLE, which switch it on.
                        CardStatus.AUTO_CHARGE_ACTIVE -> onAutoChargeChanged(false)
                        CardStatus.AUTO_CHARGE_NO_CAR_SELECTED -> onSelectCar()
                        else -> onAutoChargeChanged(true)
                    }
                },
                enabled = !isLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("charging_cards.auto_charge.button"),
            ) {
                // While an action runs the button is disabled, and a 20.dp spinner replaces the
                // label.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = stringResource(action))
                }
            }
        }
    }
}

/**
 * The events of the screen that the fragment carries out itself (those not handled in its own
 * onChange): ordering a card (with the order screen's result), choosing a car for AutoCharge,
 * signing in again, reloading, and messages as error notices. Other events need nothing here.
 */
internal fun ZendaVoAndAutoChargeFragment.defaultEventMapping(
    activityResultLauncher: ActivityResultLauncher<Intent>,
    event: UiEvent,
) {
    // RefreshRequested reloads with retryWith(false), AutoChargeToggled starts AutoCharge with
    // true, and ShowMessage publishes its message as an error notice. Any other event is ignored.
    when (event) {
        is OrderRequested -> {
            // onSelection is set before the launch so it is in place when the result comes back.
            // Only RESULT_OK acts, so a closed order screen changes nothing.
            onSelection = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    hinterEventQueue.publishSuccess(getString(R.string.charging_cards_order_card_notification_successfull_ordered_title))
                    // After the success notice, the view model reloads so the new order shows up
                    // in the list.
                    viewModel.retryWith(false)
                }
            }
            activityResultLauncher.launch(Intent(activity, ZalriRelActivity::class.java))
        }
        is CarSelectionRequested -> {
            // The car selection (starting at its overview) of the access-management flow; its
            // result comes back through the fragment result "arg_car_selector_message". It opens
            // only while the fragment is added and hosted in AccessManagementActivity.
            if (isAdded) {
                (activity as? AccessManagementActivity)?.fragmentNavigator?.let { navigator ->
                    val carSelection = AccessManagementFragment()
                    // The start destination is passed as a JSON string: AldeViaOverviewRoute
                    // encoded with AldeViaNavRoute's serializer.
                    carSelection.arguments = bundleOf(
                        "arg_car_selector_start_destination" to Json.encodeToString(
                            AldeViaNavRoute.serializer(),
                            AldeViaOverviewRoute,
                        ),
                    )
                    // If the host isn't an AccessManagementActivity or has no fragmentNavigator,
                    // the as? and ?.let chain skips the navigation.
                    navigator.navigateTo(carSelection, TransitionType.SLIDE_HORIZONTAL)
                }
            }
        }
        is ReauthenticateRequired -> {
            // Without an activity there is nothing to launch from, so the mapping returns early.
            val context = activity ?: return
            // The target lists the profile fragment first, then the charging cards fragment.
            HttpStack.launch(context, ItemsTarget(listOf("am_profile_fragment", "am_charging_cards_fragment")))
        }
        is RefreshRequested -> viewModel.retryWith(false)
        is AutoChargeToggled -> viewModel.startAutoCharge(true)
        is ShowMessage -> hinterEventQueue.publishError(event.message)
        else -> Unit
    }
}
