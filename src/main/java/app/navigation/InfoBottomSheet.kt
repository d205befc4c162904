package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.core.MixedComponent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import startcharging.StartChargingRoute
import startcharging.StartChargingState

/**
 * The start-charging sheet of the charging point [chargingPointIdentifier]: a graph whose start
 * destination is the start-charging screen, its route carrying the point, plug type group, QR
 * origin and support hotline (the view model reads them from there). Closing posts the screen's
 * done command to [lifecycleOwnerNavigator], which the host's NavigationEffects carries out.
 */
@Composable
fun InfoBottomSheet(
    navController: NavHostController,
    lifecycleOwnerNavigator: MixedComponent,
    chargingPointIdentifier: String,
    plugTypeGroup: String?,
    isFromQR: Boolean,
    hotline: String,
) {
    NavHost(
        navController = navController,
        startDestination = StartChargingRoute(chargingPointIdentifier, plugTypeGroup, isFromQR, hotline),
    ) {
        composable<StartChargingRoute> {
            StartChargingSheet(onClose = lifecycleOwnerNavigator::emitReady)
        }
    }
}

/**
 * Starts charging at the route's point: the button sends the start request, a progress indicator
 * shows while it runs, and once charging has started the sheet only offers to close.
 */
@Composable
internal fun StartChargingSheet(
    onClose: () -> Unit,
    viewModel: StartChargingViewModel = hiltViewModel(),
) {
    val status by viewModel.status.collectAsState()
    // The charging point is looked up once when the sheet opens.
    LaunchedEffect(viewModel) {
        viewModel.refresh()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = stringResource(R.string.start_charging_app_bar_content_description, viewModel.currentEvseId),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(text = viewModel.currentEvseId, style = MaterialTheme.typography.bodyLarge)
        if (status == StartChargingState.STARTED) {
            Text(
                text = stringResource(R.string.charge_map_details_start_charging_state_started_title),
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            Button(
                onClick = { viewModel.startCharging(viewModel.currentEvseId, false) },
                enabled = status != StartChargingState.LOADING,
                modifier = Modifier.fillMaxWidth(),
            ) {
                if (status == StartChargingState.LOADING) {
                    CircularProgressIndicator(strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.charge_map_details_start_charging_primary_button_title))
                }
            }
        }
        OutlinedButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.dialog_generic_action_close))
        }
        if (viewModel.hotline.isNotEmpty()) {
            Text(text = viewModel.hotline, style = MaterialTheme.typography.bodySmall)
        }
    }
}
