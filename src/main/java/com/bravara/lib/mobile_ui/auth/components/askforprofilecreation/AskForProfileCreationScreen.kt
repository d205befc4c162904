/*
 * Lays out a full-size centred column whose texts all come from the view model, while the two
 * callbacks decide what the buttons do; the screen keeps no state of its own. Two equal spacers
 * share the free height, so the title and body sit in the middle and the buttons at the bottom.
 */
package com.bravara.lib.mobile_ui.auth.components.askforprofilecreation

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
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.bravara.ev.R
import components.PrimaryActionButton
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The white screen that asks for a profile (or, in the registration flow, a payment method): the
 * view model's title and body with its primary and secondary actions.
 */
@Composable
fun AskForProfileCreationScreen(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AskForProfileCreationViewModel = hiltViewModel(),
) {
    // The colour set can be null; the safe calls then pass null to themeColor for both the title
    // and the body colour.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The same key prefixes both buttons' test tags below.
    TrackScreen("ask_for_profile_creation")
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.margin_medium)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the body have equal weight, so with 300dp of free height
        // each gets 150dp and the text block stays centred above the buttons.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = viewModel.title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.title.copy(color = themeColor(colors?.text?.primary)),
        )
        Text(
            text = viewModel.body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_medium)),
            textAlign = TextAlign.Center,
            style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
        )
        Spacer(modifier = Modifier.weight(1f))
        // The primary button takes its test tag as a parameter, while the secondary one gets it
        // through the testTag modifier.
        PrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = viewModel.primaryButtonText,
            testTag = "ask_for_profile_creation.button.primary",
            onClick = onPrimaryClick,
        )
        TextButton(
            onClick = onSecondaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ask_for_profile_creation.button.secondary"),
        ) {
            // Only the body style is applied here; no theme colour is copied in, unlike the title
            // and body texts.
            Text(text = viewModel.secondaryButtonText, style = typography.body)
        }
    }
}
