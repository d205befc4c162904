/*
 * Runs a small flow with its own NavHost and nav controller, separate from the app's navigation,
 * which is reached only through onNavigate. Start pairing moves to plug-in on a PendingStart
 * event, plug-in moves to plug removal on each event of its view model, and plug removal ends in
 * the shared start-charging call. Each destination takes its view model from hiltViewModel and
 * chooses its dialog from the view model's UI state. Events are collected in LaunchedEffect blocks
 * keyed on the view model, so collecting stops when a destination leaves composition.
 */
package com.bravara.lib.mobile_ui.autocharge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.autocharge.ActivationDialogState
import app.autocharge.AuthErrorState
import app.autocharge.LabeledPair
import app.autocharge.PairingState
import app.autocharge.ScheduleState
import app.startcharging.PairingStatusState
import app.startcharging.PendingStart
import app.startcharging.ReadyStart
import autocharge.AutoChargePlugInRoute
import autocharge.AutoChargePlugRemovalRoute
import autocharge.AutoChargeStartPairingRoute
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.PairingStatusFailure
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel
import startcharging.StartChargingRoute

/**
 * AutoCharge activation at a charging point: start pairing, plug in (the status is polled until the
 * vehicle is paired) and plug removal, one destination each. Every way out of the flow leads to
 * the start of charging at the same point, through [onNavigate].
 */
@Composable
fun AutoChargeActivationScreen(
    onNavigate: (destination: Any, optionalParam: Any?) -> Unit,
    onStartPairing: (chargingPointIdentifier: String?) -> Unit,
    plugTypeGroup: String,
    hotline: String?,
    evseId: String?,
    onBackPress: () -> Unit,
) {
    // The controller is remembered, so the inner back stack survives recomposition. Only the three
    // destinations below are on it.
    val navController = rememberNavController()
    // Null evseId and hotline become empty strings here. The lambda is shared by the ready-start
    // event, the cancel button and the end of plug removal.
    val startCharging = {
        onNavigate(StartChargingRoute(evseId.orEmpty(), plugTypeGroup, false, hotline.orEmpty()), null)
    }
    // The start route still carries the nullable evseId and hotline, unlike StartChargingRoute.
    NavHost(
        navController = navController,
        startDestination = AutoChargeStartPairingRoute(evseId, plugTypeGroup, hotline),
    ) {
        // Destinations are matched by route type. The arguments come from this function's
        // parameters, not from the route's back stack entry.
        composable<AutoChargeStartPairingRoute> {
            StartPairingDestination(
                navController = navController,
                onStartPairing = { onStartPairing(evseId) },
                onStartCharging = startCharging,
                plugTypeGroup = plugTypeGroup,
                hotline = hotline,
            )
        }
        composable<AutoChargePlugInRoute> {
            // A failure on the plug-in step leaves the whole flow through onBackPress instead of
            // starting charging.
            PlugInDestination(navController = navController, onBackPress = onBackPress)
        }
        composable<AutoChargePlugRemovalRoute> {
            PlugRemovalDestination(onDone = startCharging)
        }
    }
}

/**
 * Gives every step the same frame: a headline, an optional body line (null leaves it out) and the
 * step's content, with 16dp between all of them.
 */
@Composable
private fun ActivationStep(
    title: String,
    text: String?,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        text?.let { Text(text = it, style = MaterialTheme.typography.bodyLarge) }
        content()
    }
}

@Composable
private fun StartPairingDestination(
    navController: NavHostController,
    onStartPairing: () -> Unit,
    onStartCharging: () -> Unit,
    plugTypeGroup: String,
    hotline: String?,
    viewModel: AutoChargeStartPairingViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The flag is held with remember, not rememberSaveable, so an open tutorial closes when the
    // destination is recreated.
    var showTutorial by remember { mutableStateOf(false) }
    // Keyed on the view model, the collection starts once for each view model instance and is
    // cancelled when the destination leaves composition.
    LaunchedEffect(viewModel) {
        // The plug-in route gets the event's title and message together with the plug type group
        // and hotline. The hotline is passed on as the nullable original.
        viewModel.events.collect { event ->
            when (event) {
                // Pairing is pending or active: the vehicle is plugged in next.
                is PendingStart -> navController.navigate(
                    AutoChargePlugInRoute(event.title, event.message, plugTypeGroup, hotline),
                )
                is ReadyStart -> onStartCharging()
            }
        }
    }
    ActivationStep(
        title = stringResource(R.string.auto_charge_registration_start_listening_title),
        text = stringResource(R.string.auto_charge_registration_start_listening_subtitle),
    ) {
        Text(
            text = stringResource(R.string.auto_charge_registration_start_listening_hint_text),
            style = MaterialTheme.typography.bodyMedium,
        )
        TextButton(onClick = { showTutorial = true }) {
            Text(stringResource(R.string.auto_charge_registration_start_listening_action_show_auto_charge_tutorial))
        }
        // Each click reports the pairing start to the caller first and then asks the view model to
        // pair. While pairing runs, the button is disabled, so a second tap cannot start another
        // request, and a spinner replaces its label.
        Button(
            onClick = {
                onStartPairing()
                viewModel.startPairing()
            },
            enabled = !uiState.isPairingInProgress,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (uiState.isPairingInProgress) {
                CircularProgressIndicator(strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.auto_charge_registration_start_listening_action_accept))
            }
        }
        // Cancelling skips pairing and goes straight to the start of charging at this point.
        OutlinedButton(onClick = onStartCharging, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.auto_charge_registration_start_listening_action_cancel))
        }
    }
    if (showTutorial) {
        AutoChargeTutorialDialog(onDismiss = { showTutorial = false })
    }
    // PairingStatusFailure offers a retry, which calls only viewModel.startPairing and not
    // onStartPairing; cancelling and dismissing both call confirmPairing. For a
    // PairingStatusState, a null status selects the expired texts. Any other state, null included,
    // shows no dialog.
    when (val dialog = uiState.startPairingDialogState) {
        is PairingStatusFailure -> AlertDialog(
            onDismissRequest = viewModel::confirmPairing,
            title = { Text(stringResource(R.string.retry_dialog_title)) },
            text = { Text(stringResource(R.string.retry_dialog_message)) },
            confirmButton = {
                TextButton(onClick = viewModel::startPairing) { Text(stringResource(R.string.retry_dialog_action_retry)) }
            },
            dismissButton = {
                TextButton(onClick = viewModel::confirmPairing) {
                    Text(stringResource(R.string.auto_charge_registration_dialog_failure_generic_action_cancel))
                }
            },
        )
        is PairingStatusState -> PairingFailureDialog(onConfirm = viewModel::confirmPairing, expired = dialog.status == null)
        else -> Unit
    }
}

/** The five pages of the AutoCharge tutorial, one after another. */
@Composable
private fun AutoChargeTutorialDialog(onDismiss: () -> Unit) {
    // Each Triple is title, content and the label of the button that leads to the next page.
    val pages = listOf(
        Triple(R.string.auto_charge_tutorial_dialog_screen1_title, R.string.auto_charge_tutorial_dialog_screen1_content, R.string.auto_charge_tutorial_dialog_screen1_action_title),
        Triple(R.string.auto_charge_tutorial_dialog_screen2_title, R.string.auto_charge_tutorial_dialog_screen2_content, R.string.auto_charge_tutorial_dialog_screen2_action_title),
        Triple(R.string.auto_charge_tutorial_dialog_screen3_title, R.string.auto_charge_tutorial_dialog_screen3_content, R.string.auto_charge_tutorial_dialog_screen3_action_title),
        Triple(R.string.auto_charge_tutorial_dialog_screen4_title, R.string.auto_charge_tutorial_dialog_screen4_content, R.string.auto_charge_tutorial_dialog_screen4_action_title),
        Triple(R.string.auto_charge_tutorial_dialog_screen5_title, R.string.auto_charge_tutorial_dialog_screen5_content, R.string.auto_charge_tutorial_dialog_screen5_action_title),
    )
    // The page index lives only while the dialog is composed. Closing it drops the index, so
    // reopening starts again at the first page.
    var page by remember { mutableStateOf(0) }
    val (title, content, action) = pages[page]
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(content)) },
        confirmButton = {
            if (page < pages.lastIndex) {
                // On pages 0 to 3 the button shows that page's own label and moves on. For
                // example, on page 3 a click shows page 4, where lastIndex is reached and the
                // accept button closes the dialog. Back or an outside tap closes it on any page.
                TextButton(onClick = { page++ }) { Text(stringResource(action)) }
            } else {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.auto_charge_tutorial_dialog_action_accept)) }
            }
        },
    )
}

/** A pairing that did not become pending or active: registration expired or not possible here. */
@Composable
private fun PairingFailureDialog(onConfirm: () -> Unit, expired: Boolean) {
    // A null pairing status counts as expired; all three strings are chosen by the same flag.
    val title = if (expired) R.string.auto_charge_registration_dialog_failure_expired_title else R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_title
    val message = if (expired) R.string.auto_charge_registration_dialog_failure_expired_message else R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_message
    val accept = if (expired) R.string.auto_charge_registration_dialog_failure_expired_action_accept else R.string.auto_charge_registration_dialog_failure_not_possible_for_charge_point_action_accept
    // Dismissing and confirming both call onConfirm, so the dialog cannot be left without
    // reporting the failure.
    AlertDialog(
        onDismissRequest = onConfirm,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(accept)) } },
    )
}

@Composable
private fun PlugInDestination(
    navController: NavHostController,
    onBackPress: () -> Unit,
    viewModel: AutoChargePlugInViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // Polling starts once when this effect starts. It is placed before collect because collect
    // suspends the effect while events keep coming.
    LaunchedEffect(viewModel) {
        viewModel.startPolling()
        // The pair's first and second values become the plug-removal route's two arguments, in
        // that order.
        viewModel.events.collect { pair: LabeledPair ->
            navController.navigate(AutoChargePlugRemovalRoute(pair.first, pair.second))
        }
    }
    ActivationStep(
        title = stringResource(R.string.auto_charge_registration_dialog_system_preparation_title),
        text = stringResource(R.string.auto_charge_registration_dialog_system_preparation_message),
    ) {
        // The spinner is shown only while the state equals ScheduleState.WAITING; every other
        // state, null included, hides it.
        if (uiState.plugInActivationDialogState == ScheduleState.WAITING) {
            CircularProgressIndicator()
        }
    }
    // Confirming the success dialog asks the view model for plug removal. Pairing and auth
    // failures leave through onBackPress, and the auth error's retry restarts polling.
    PlugInDialog(uiState.plugInActivationDialogState, onPaired = viewModel::requestPlugRemoval, onFailure = onBackPress, onRetry = viewModel::startPolling)
}

@Composable
private fun PlugInDialog(
    state: ActivationDialogState?,
    onPaired: () -> Unit,
    onFailure: () -> Unit,
    onRetry: () -> Unit,
) {
    // PLUG_IN shows the success dialog. A PairingState with a null state shows the expired variant
    // of the failure dialog. An AuthErrorState shows the error's message, or no text when the
    // message is null. Anything else, WAITING included, shows no dialog.
    when (state) {
        ActivationDialogState.PLUG_IN -> AlertDialog(
            onDismissRequest = onPaired,
            title = { Text(stringResource(R.string.auto_charge_request_success_title)) },
            confirmButton = {
                TextButton(onClick = onPaired) { Text(stringResource(R.string.auto_charge_registration_dialog_success_action_accept)) }
            },
        )
        is PairingState -> PairingFailureDialog(onConfirm = onFailure, expired = state.state == null)
        is AuthErrorState -> AlertDialog(
            onDismissRequest = onFailure,
            title = { Text(stringResource(R.string.retry_dialog_title)) },
            text = { state.error.message?.let { Text(it) } },
            confirmButton = {
                TextButton(onClick = onRetry) { Text(stringResource(R.string.retry_dialog_action_retry)) }
            },
            dismissButton = {
                TextButton(onClick = onFailure) {
                    Text(stringResource(R.string.auto_charge_registration_dialog_failure_generic_action_cancel))
                }
            },
        )
        else -> Unit
    }
}

@Composable
private fun PlugRemovalDestination(
    onDone: () -> Unit,
    viewModel: AutoChargePlugRemovalViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // The checkbox is seeded from the view model only at first composition. Later changes of
    // plugCableUnplugged do not update it, because remember has no key.
    var unplugged by remember { mutableStateOf(state.plugCableUnplugged) }
    ActivationStep(
        title = stringResource(R.string.auto_charge_registration_plug_removal_title),
        text = null,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = unplugged, onCheckedChange = { unplugged = it })
            Text(stringResource(R.string.auto_charge_registration_plug_removal_button_info_remove_cable))
        }
        // Done stays disabled until the user ticks that the cable is removed. It then calls the
        // shared start-charging lambda.
        Button(onClick = onDone, enabled = unplugged, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.auto_charge_registration_plug_removal_action_accept))
        }
    }
}
