/*
 * Shows the data services opt-in settings as one switch per service, with two buttons that finish
 * the page. DataServicesScreen reads the model's state flow, records one screen view and passes
 * the model's update methods to the stateless DataServicesContent. DataServicesContent draws what
 * the state says and reports every tap back up. Switch changes go only to the model, and the page
 * moves forward only through the two buttons. Each button first calls the model (acceptAll or
 * save) and then onFinished, while back leaves through onNavigateBack without calling the model.
 */
package com.bravara.lib.mobile_ui.onboarding.optin.dataservices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.TrackingUtils
import app.theme.LocalTypography
import com.bravara.ev.R

/**
 * The data services settings of the opt-in: one switch per service (Adjust, Firebase Analytics,
 * Quatato), accepting all or saving the choices; either ends with [onFinished], back with
 * [onNavigateBack].
 */
@Composable
fun DataServicesScreen(
    onNavigateBack: () -> Unit,
    onFinished: () -> Unit,
    model: DataServicesViewModel = hiltViewModel(),
) {
    // Reading value here recomposes the screen on each new state, so the switches follow the
    // model's state rather than a local copy.
    val uiState = model.state.collectAsState().value
    // Because the effect is keyed on Unit, the screen view is recorded once each time the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) { TrackingUtils.trackScreenView("tracking_optin_dataservices") }
    DataServicesContent(
        modifier = Modifier.fillMaxSize(),
        uiState = uiState,
        onAdjustChanged = model::updateAdjustTrackingEnabled,
        onFirebaseChanged = model::updateFirebaseAnalyticsEnabled,
        onQuatatoChanged = model::updateQuatatoTrackingEnabled,
        onBack = onNavigateBack,
        onAccept = {
            model.acceptAll()
            onFinished()
        },
        onSave = {
            model.save()
            onFinished()
        },
    )
}

/**
 * Holds no state of its own: each switch is checked from uiState, and a tap only calls its
 * callback. A switch therefore flips only after the model publishes a new state, and the content
 * can be shown with any fixed state.
 */
@Composable
fun DataServicesContent(
    modifier: Modifier,
    uiState: DataServicesState,
    onAdjustChanged: (Boolean) -> Unit,
    onFirebaseChanged: (Boolean) -> Unit,
    onQuatatoChanged: (Boolean) -> Unit,
    onBack: () -> Unit,
    onAccept: () -> Unit,
    onSave: () -> Unit,
) {
    val typography = LocalTypography.current
    val horizontal = dimensionResource(R.dimen.margin_medium_large)
    Column(modifier = modifier) {
        IconButton(onClick = onBack, modifier = Modifier.testTag("data_services.button.back")) {
            Icon(painter = painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
        }
        // weight(1f) gives this scrolling column all the height left after the back button and the
        // button column, so the buttons stay at the bottom while long text scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = horizontal),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium)),
        ) {
            Text(text = stringResource(R.string.onboarding_opt_in_data_services_title), style = typography.subtitle)
            Text(text = stringResource(R.string.onboarding_opt_in_data_services_description), style = typography.bodyMedium)
            // The last argument becomes the test tag suffix, so "adjust" yields
            // data_services.switch.adjust.
            ServiceSwitch(stringResource(R.string.onboarding_opt_in_data_services_adjust), uiState.adjustEnabled, onAdjustChanged, "adjust")
            ServiceSwitch(stringResource(R.string.onboarding_opt_in_data_services_firebase), uiState.firebaseAnalyticsEnabled, onFirebaseChanged, "firebase")
            ServiceSwitch(stringResource(R.string.onboarding_opt_in_data_services_quatato), uiState.quatatoEnabled, onQuatatoChanged, "quatato")
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_medium), vertical = dimensionResource(R.dimen.margin_large)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
        ) {
            // onAccept and onSave are the only ways forward from this page, and in
            // DataServicesScreen both end in onFinished after their model call.
            Button(
                onClick = onAccept,
                modifier = Modifier.fillMaxWidth().testTag("data_services.button.accept_all"),
            ) {
                Text(text = stringResource(R.string.onboarding_opt_in_button_accept_all))
            }
            OutlinedButton(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth().testTag("data_services.button.save"),
            ) {
                Text(text = stringResource(R.string.onboarding_opt_in_data_services_save))
            }
        }
    }
}

/**
 * Draws one labelled row. The label's weight(1f) takes the width the switch leaves, which pushes
 * the switch to the row's end, and tag is appended to data_services.switch. to form the test tag.
 */
@Composable
private fun ServiceSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, tag: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f), style = LocalTypography.current.bodyMedium)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag("data_services.switch.$tag"),
        )
    }
}
