/*
 * Lays out a title and a description centred in the middle of the screen, with the order button
 * and a text skip button at the bottom. The screen holds no state of its own: both taps go
 * straight to the caller's callbacks. Colours and type come from the app's composition locals, and
 * the screen is reported to tracking under its own name.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.ordermotivation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.bravara.ev.R
import components.PrimaryActionButton
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The order motivation shown in the onboarding before a tariff is ordered: ordering goes on to the
 * tariffs, skipping ends the onboarding.
 */
@Composable
fun OrderMotivationScreen(
    modifier: Modifier,
    onOrderClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // LocalAppColors may be null; themeColor receives a null colour when it is, through the ?.
    // chains below.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // Called on every composition; how often it records is left to TrackScreen.
    TrackScreen("onboarding_order_motivation")
    // The caller's modifier comes first, so fillMaxSize and the padding are applied after whatever
    // the caller set.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.margin_medium)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the description share the free height equally (weight 1f
        // each), which centres the text block vertically and pushes the buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.order_motivation_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.title.copy(color = themeColor(colors?.text?.primary)),
        )
        // The top padding separates the description from the title; only the title uses the
        // primary text colour.
        Text(
            text = stringResource(R.string.order_motivation_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_medium)),
            textAlign = TextAlign.Center,
            style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
        )
        Spacer(modifier = Modifier.weight(1f))
        // The order button sits directly under the lower spacer, so it lands just above the skip
        // button.
        PrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.order_motivation_button_order),
            testTag = "order_motivation.button.order",
            onClick = onOrderClick,
        )
        TextButton(
            onClick = onSkipClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("order_motivation.button.skip"),
        ) {
            // The skip label reuses the onboarding welcome skip string.
            Text(text = stringResource(R.string.onboarding_welcome_button_skip), style = typography.body)
        }
    }
}
