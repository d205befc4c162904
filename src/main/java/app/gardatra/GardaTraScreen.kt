/*
 * Renders the charge monitor in Compose. The activity content wraps the screen in the app theme
 * and lays the notice snackbar host over it. The screen collects two flows from the view model:
 * one for the list of sessions and one for the stop action, which it draws as a layer over the
 * list. One-off events arrive through the view model's event flow and become navigation,
 * analytics, the help bot or the rating popover. User actions go back to the view model through
 * method references, and each lifecycle resume and pause runs a GardaTraCommand against that same
 * view model.
 */
package app.gardatra

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.base.RatingOverlays
import app.charging6.AppSnackbarHost
import app.charging6.ObserveHinterEvents
import app.rating.AnalyticsEvent
import app.theme.LocalTypography
import app.theme.ProvideAppTheme
import app.ui.shared.UiHelper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.isSystemInDarkTheme
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import navigation.openMapNavigation

/**
 * The charge monitor activity's content (ComposeHostContent kind 7): the monitor screen in the app
 * theme, with the notice queue's messages shown at the bottom. "To the map" returns to the main
 * screen with the task cleared.
 */
@Composable
fun GardaTraActivityContent(activity: GardaTraActivity) {
    // The Box fills the screen so the snackbar host can be aligned to its bottom edge and overlay
    // the monitor instead of pushing it up.
    ProvideAppTheme {
        Box(Modifier.fillMaxSize()) {
            // hiltViewModel() takes the view model from the nearest view model store owner, here
            // the activity, so the same instance outlives recompositions; the screen always calls
            // onNavigateToMap with true.
            GardaTraScreen(
                viewModel = hiltViewModel(),
                onNavigateToMap = activity::navigateToMain,
                onBack = activity::finish,
            )
            // remember keeps one SnackbarHostState across recompositions; a fresh one on each pass
            // would lose the notice being shown.
            val snackbarHostState = remember { SnackbarHostState() }
            // Notices come from the activity's stateHolder, observed with the current lifecycle
            // owner, and are posted into the same host state that AppSnackbarHost below displays.
            ObserveHinterEvents(snackbarHostState, activity.stateHolder, LocalLifecycleOwner.current)
            // Placed after the screen in the Box, so the snackbar is drawn on top of it at the
            // bottom centre.
            AppSnackbarHost(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), snackbarHostState)
        }
    }
}

/**
 * The charge monitor: the running charging sessions, refreshed every 30 s while the screen is
 * resumed (and on a pull), each with its station, live data (battery, power, energy, duration,
 * blocking fee, cost, price per kWh) and a stop button; an empty state without sessions; the
 * stop's progress, its failure dialog and the thank-you screen after a successful stop.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GardaTraScreen(
    viewModel: GardaTraViewModel,
    onNavigateToMap: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    // Both flows are read as Compose state, so each new value recomposes the screen; chargingState
    // chooses the main content and monitorState the layer drawn over it.
    val chargingState by viewModel.chargingState.collectAsState()
    val monitorState by viewModel.monitorState.collectAsState()
    // The context is read here during composition, because the event collector below runs in a
    // coroutine where LocalContext cannot be read.
    val context = LocalContext.current

    // The periodic fetch runs only while the screen is resumed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { GardaTraCommand(viewModel, 0).invoke() }
    // The pause effect is the counterpart of the resume effect above; both follow the lifecycle of
    // LocalLifecycleOwner and run the command with their own kind on every event.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { GardaTraCommand(viewModel, 2).invoke() }

    // Keyed on the view model, so collection starts once and restarts only if a different view
    // model is passed in; it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        // collect handles one event at a time in arrival order, because it suspends until the
        // branch for the current event returns.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is NavigateBack -> onBack()
                is NavigateMap -> onNavigateToMap(true)
                is NavigateStation -> (context as? Activity)?.let {
                    // Everything here runs only when the context is an Activity; otherwise the as?
                    // cast gives null and the event is dropped, analytics included. The same
                    // Bundle goes to both analytics calls, so the route is recorded with
                    // charging_option under the event name "charging".
                    val params = Bundle().apply { putString("charging_option", "path to station") }
                    AnalyticsProvider.FIREBASE.service.logEvent(params, "charging")
                    Tracking.recordEvent("charging", AnalyticsProvider.FIREBASE, params)
                    // The station's latitude and longitude come from the event, and the activity
                    // is the one the navigation is started from.
                    openMapNavigation(event.lat, event.lng, it)
                }
                is ShowHelpBot -> {
                    // The help bot event is logged without parameters and, unlike the route, runs
                    // with any context; the help bot then starts with the EVSE id and support
                    // hotline carried by the event.
                    AnalyticsProvider.FIREBASE.service.logEvent(null, "helpbot_start_charge_monitor")
                    Tracking.recordEvent("helpbot_start_charge_monitor", AnalyticsProvider.FIREBASE, null)
                    UiHelper.startHelpBot(context, event.evseId, event.supportHotline)
                }
                is TriggerRatingOverlay -> RatingOverlays.showRatingPopoverIfEligible(
                    context as? Activity,
                    event.ratingEvents,
                    event.ratingEventTriggerThreshold,
                    AnalyticsEvent.SUCCESSFUL_CHARGING,
                )
            }
        }
    }

    // The Scaffold's inner padding is applied to the content Box so that the list and overlays
    // start below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menu_finder_charge_monitor_title)) },
                navigationIcon = {
                    IconButton(onClick = viewModel::onBackClick, modifier = Modifier.testTag("charge_monitor.back")) {
                        Icon(painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
                    }
                },
            )
        },
    ) { insets ->
        Box(Modifier.fillMaxSize().padding(insets)) {
            // The when runs on a local copy because the delegated state cannot be smart-cast.
            // Error falls back to the generic network message when its message is null, and
            // AuthRequirementsPending does the same when its auth error's message is empty. Both
            // retry through the command of kind 1. Any other state, ChargingSessionsLoading
            // included, shows the spinner.
            when (val state = chargingState) {
                is ChargingSessionsSuccess -> PullToRefreshBox(
                    isRefreshing = viewModel.isLoading.value,
                    onRefresh = { viewModel.onPullRefresh(true) },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The list and the empty state each sit in a PullToRefreshBox whose indicator
                    // follows viewModel.isLoading; a pull calls onPullRefresh(true). The error
                    // states offer only their retry button.
                    ChargingSessionList(
                        sessions = state.chargingSessions,
                        onStopCharging = viewModel::stopCharging,
                        onNavigateStation = viewModel::navigateStation,
                        onHelpBotClick = viewModel::onHelpBotClick,
                    )
                }
                is EmptyChargingSessions -> PullToRefreshBox(
                    isRefreshing = viewModel.isLoading.value,
                    onRefresh = { viewModel.onPullRefresh(true) },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The empty state keeps the pull, so the user can fetch again without a retry
                    // button.
                    ChargeMonitorEmptyState()
                }
                is Error -> ChargeMonitorError(
                    message = state.message ?: stringResource(R.string.error_network_generic_message),
                    onRetry = { GardaTraCommand(viewModel, 1).invoke() },
                )
                is AuthRequirementsPending -> ChargeMonitorError(
                    message = state.authError.message.ifEmpty { stringResource(R.string.error_network_generic_message) },
                    onRetry = { GardaTraCommand(viewModel, 1).invoke() },
                )
                // The first fetch (and a fetch with progress) shows the progress in place of the list.
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            // Drawn after the content in the same Box, so it covers the list. Loading dims
            // everything with 30 % black behind a spinner. StopChargingFailed passes the failed
            // state itself back to retryStopCharging, and both cancelling and dismissing call
            // reset. The dialog and the thank-you screen remain only while monitorState holds
            // their state, and IdleState draws nothing.
            when (val monitor = monitorState) {
                is Loading -> Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
                is StopChargingFailed -> StopChargingFailedDialog(
                    failed = monitor,
                    onRetry = { viewModel.retryStopCharging(monitor) },
                    onDismiss = viewModel::reset,
                )
                is ShowThankYouScreen -> ChargeMonitorThankYou(
                    onClose = viewModel::reset,
                    onAction = { viewModel.onThankYouAction(monitor) },
                )
                else -> Unit
            }
        }
    }
}

/** The running sessions, one card each, followed by the live data hint. */
@Composable
fun ChargingSessionList(
    sessions: List<ChargingSessionUiModel>,
    onStopCharging: (String) -> Unit,
    onNavigateStation: (Double, Double) -> Unit,
    onHelpBotClick: (String?) -> Unit,
) {
    // The live data hint is appended as a last item, so it scrolls with the cards and still shows
    // when sessions is empty.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is given, so each card is identified by its position in sessions.
        items(sessions) { session ->
            ChargingSessionCard(session, onStopCharging, onNavigateStation, onHelpBotClick)
        }
        item {
            Text(
                text = stringResource(R.string.charge_monitor_charging_process_section_live_data_hints_first),
                style = LocalTypography.current.bodySmall,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * One running session: the station (operator, address, EVSE id) with a route button, the live data
 * rows as the view model formatted them, the blocking fee note, the help bot (when available) and
 * the stop button (only for a session with a transaction id).
 */
@Composable
fun ChargingSessionCard(
    session: ChargingSessionUiModel,
    onStopCharging: (String) -> Unit,
    onNavigateStation: (Double, Double) -> Unit,
    onHelpBotClick: (String?) -> Unit,
) {
    val typography = LocalTypography.current
    // The test tag carries the session's EVSE id so each card can be found in UI tests; with an
    // empty id it ends in the bare prefix.
    Card(modifier = Modifier.fillMaxWidth().testTag("charge_monitor.session.${session.evseId}")) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.charge_monitor_charging_process_station_title), style = typography.title)
            // Each station line is skipped when empty, so a missing operator, address or EVSE id
            // leaves no blank gap under the title.
            if (session.operator.isNotEmpty()) {
                Text(session.operator, style = typography.bodyMediumSemiBold, modifier = Modifier.padding(top = 8.dp))
            }
            if (session.address.isNotEmpty()) {
                Text(session.address, style = typography.bodyMedium, modifier = Modifier.padding(top = 4.dp))
            }
            if (session.evseId.isNotEmpty()) {
                Text(session.evseId, style = typography.bodySmall, modifier = Modifier.padding(top = 4.dp))
            }
            // The route button is always shown and passes the session's coordinates to
            // navigateStation; the view model then decides whether a route event follows.
            OutlinedButton(
                onClick = { onNavigateStation(session.latitude, session.longitude) },
                modifier = Modifier.padding(top = 8.dp).testTag("charge_station_preview.navigate_button"),
            ) {
                Text(stringResource(R.string.charge_monitor_charging_process_section_navigate_action))
            }
            HorizontalDivider(Modifier.padding(vertical = 12.dp))
            // Rows appear in the order the view model built chargingPointItems, and the card adds
            // no formatting of its own.
            session.chargingPointItems.forEach { item ->
                ChargingPointRow(item)
            }
            // The note needs both the visibility flag and a non-null description; if either is
            // missing, nothing is drawn.
            if (session.blockingFeeVisibility && session.blockingFeeDescription != null) {
                Text(
                    session.blockingFeeDescription,
                    style = typography.bodySmall,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
            // The help bot button passes the session's EVSE id to onHelpBotClick, whose parameter
            // also accepts null.
            if (session.isHelpBotVisible) {
                TextButton(
                    onClick = { onHelpBotClick(session.evseId) },
                    modifier = Modifier.padding(top = 8.dp).testTag("charge_monitor.help_bot"),
                ) {
                    Icon(painterResource(R.drawable.ic24_help), contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.charge_monitor_charging_process_section_live_data_item_help_bot_banner_action))
                }
            }
            // Without a transaction id the button is disabled, and the click also checks the id,
            // so stopCharging only ever receives a non-null transaction id.
            Button(
                onClick = { session.transactionId?.let(onStopCharging) },
                enabled = session.transactionId != null,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("charge_monitor.stop_charging"),
            ) {
                Text(stringResource(R.string.charge_monitor_charging_process_section_stop_action))
            }
        }
    }
}

/** One live data row: icon, title and the value with its unit; the hint colour marks a started blocking fee. */
@Composable
fun ChargingPointRow(item: ChargingPointItem) {
    val typography = LocalTypography.current
    // Color.Unspecified makes Text use its style's colour, so only rows with the hint flag change
    // colour, to the theme's error colour.
    val valueColor = if (item.useHintColor) MaterialTheme.colorScheme.error else Color.Unspecified
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(item.iconResId), contentDescription = null, modifier = Modifier.size(24.dp))
        // A null title shows as empty text, and weight(1f) gives the title the space between the
        // icon and the value, which pushes the value to the end of the row.
        Text(
            item.title.orEmpty(),
            style = typography.bodyMedium,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
        )
        // Empty parts are dropped before joining with one space: "22" and "kW" give "22 kW", "22"
        // with a null symbol gives "22", and two empty parts give an empty value.
        val value = listOf(item.currentStateInformation, item.symbol.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ")
        Text(value, style = typography.bodyMediumSemiBold, color = valueColor)
    }
}

/** No session is running: the empty-state animation (light or dark), its title and body. */
@Composable
fun ChargeMonitorEmptyState() {
    val typography = LocalTypography.current
    // The asset follows the system dark mode; when the mode changes, the spec changes and
    // rememberLottieComposition loads the other file.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(if (isSystemInDarkTheme()) "NoChargingSession-dark.json" else "NoChargingSession.json")
    )
    // A LazyColumn holds the single item so that the content is scrollable and a pull on it can
    // reach the surrounding PullToRefreshBox through nested scrolling.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            Spacer(Modifier.height(48.dp))
            // Until the composition has loaded, it is null and the animation area stays empty.
            LottieAnimation(composition, modifier = Modifier.size(200.dp))
            Text(
                stringResource(R.string.charge_monitor_empty_title),
                style = typography.title,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 16.dp).testTag("charge_monitor.empty.title"),
            )
            Text(
                stringResource(R.string.charge_monitor_empty_body),
                style = typography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

/** The sessions could not be fetched: the message and a retry. */
@Composable
fun ChargeMonitorError(message: String, onRetry: () -> Unit) {
    // Both error states of the list share this view; the caller has already resolved the message,
    // so it is never null here.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, style = LocalTypography.current.bodyMedium, textAlign = TextAlign.Center)
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp).testTag("charge_monitor.error.retry")) {
            Text(stringResource(R.string.retry_dialog_action_retry))
        }
    }
}

/** The stop failed: the backend's message (or the generic one), retry or cancel. */
@Composable
fun StopChargingFailedDialog(failed: StopChargingFailed, onRetry: () -> Unit, onDismiss: () -> Unit) {
    // The message falls back to the generic one when authError or its message is null, or when the
    // message is empty, because ifEmpty turns "" into null so the elvis applies. Tapping outside,
    // pressing back and pressing cancel all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Text(failed.authError?.message?.ifEmpty { null } ?: stringResource(R.string.error_network_generic_message))
        },
        confirmButton = {
            TextButton(onClick = onRetry, modifier = Modifier.testTag("charging_monitor.stop_charging_failed.dialog.retry")) {
                Text(stringResource(R.string.retry_dialog_action_retry))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("charging_monitor.stop_charging_failed.dialog.cancel")) {
                Text(stringResource(R.string.charge_monitor_dialog_action_cancel))
            }
        },
    )
}

/**
 * Shown over the monitor after a successful stop: closing it shows the monitor again; its action
 * goes on as the view model decides (the map when no other session runs).
 */
@Composable
fun ChargeMonitorThankYou(onClose: () -> Unit, onAction: () -> Unit) {
    // The surface background makes the thank-you screen opaque over the monitor drawn beneath it
    // in the same Box.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).testTag("charge_monitor.thank_you.close"),
        ) {
            Icon(painterResource(R.drawable.ic24_close), contentDescription = null)
        }
        Column(
            modifier = Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.charge_monitor_thank_you_title),
                style = LocalTypography.current.title,
                textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.charge_monitor_thank_you_body),
                style = LocalTypography.current.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
            )
            // The action's destination is left to onThankYouAction, which receives the
            // ShowThankYouScreen state that caused this screen to show.
            Button(onClick = onAction, modifier = Modifier.padding(top = 24.dp).testTag("charge_monitor.thank_you.action")) {
                Text(stringResource(R.string.charge_monitor_thank_you_action))
            }
        }
    }
}
