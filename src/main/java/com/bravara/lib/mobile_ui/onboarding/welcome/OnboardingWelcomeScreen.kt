/*
 * Shows the last onboarding page: an image, a title and a description in a scrolling area, with a
 * sign-in button and a skip text button pinned below. It records one screen view, blocks back
 * presses and passes each tap straight to the caller's callback, keeping no state of its own.
 */
package com.bravara.lib.mobile_ui.onboarding.welcome

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.analytics.TrackingUtils
import app.theme.LocalTypography
import com.bravara.ev.R

/**
 * The last onboarding page: the user signs in ([onLoginClick]) or goes on to the map without an
 * account ([onSkipClick]). Back doesn't return to the opt-in pages.
 */
@Composable
fun OnboardingWelcomeScreen(
    onLoginClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // The empty handler is always enabled, so while this page is shown it consumes every system
    // back press and nothing happens. The user can leave only through the two buttons.
    BackHandler(enabled = true) {}
    // Because the effect is keyed on Unit, the view is recorded once per entry into composition
    // rather than on recomposition.
    LaunchedEffect(Unit) { TrackingUtils.trackScreenView("onboarding_welcome") }
    val typography = LocalTypography.current
    val horizontal = dimensionResource(R.dimen.margin_medium_large)
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column the height the button column leaves, so the buttons stay at
        // the bottom and only the image and texts scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium)),
        ) {
            Image(
                painter = painterResource(R.drawable.welcomepage),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = stringResource(R.string.onboarding_welcome_title),
                modifier = Modifier.padding(horizontal = horizontal),
                textAlign = TextAlign.Center,
                style = typography.subtitle,
            )
            Text(
                text = stringResource(R.string.onboarding_welcome_description),
                modifier = Modifier.padding(horizontal = horizontal),
                textAlign = TextAlign.Center,
                style = typography.bodyMedium,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_medium), vertical = dimensionResource(R.dimen.margin_large)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_small)),
        ) {
            // Both buttons span the full width and have their own test tags, so UI tests can tell
            // sign-in and skip apart.
            Button(
                onClick = onLoginClick,
                modifier = Modifier.fillMaxWidth().testTag("onboarding.welcome.button.login"),
            ) {
                Text(text = stringResource(R.string.onboarding_welcome_button_login))
            }
            // onSkipClick is passed on unchanged; what the skip stores and where it leads is
            // decided by the caller.
            TextButton(
                onClick = onSkipClick,
                modifier = Modifier.fillMaxWidth().testTag("onboarding.welcome.button.skip"),
            ) {
                Text(text = stringResource(R.string.onboarding_welcome_button_skip))
            }
        }
    }
}
