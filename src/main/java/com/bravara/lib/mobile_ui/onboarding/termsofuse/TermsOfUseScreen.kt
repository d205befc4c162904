/*
 * Shows the terms of use page: an image, a title, a description and a consent checkbox in a
 * scrolling area, with a continue button below it. TermsOfUseScreen collects the model's consent
 * state and its event flow. The checkbox reports to model.onCheckedChange and the button to
 * model.onContinueClick, and the page moves on only when the model's eventFlow emits. Tapping the
 * consent text instead opens the terms document in a Custom Tab through openTermsOfUse, which
 * needs only a Context.
 */
package com.bravara.lib.mobile_ui.onboarding.termsofuse

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.TrackingUtils
import app.theme.LocalTypography
import com.bravara.ev.R
import consent.ConsentState

/**
 * The onboarding's terms of use: the user ticks the consent and continues; the model decides when
 * the screen goes on ([onContinueClick] runs for each of its events).
 */
@Composable
fun TermsOfUseScreen(
    modifier: Modifier = Modifier,
    model: TermsOfUseViewModel = hiltViewModel(),
    onContinueClick: () -> Unit,
) {
    // The checkbox is drawn from this collected ConsentState, so its tick changes only when the
    // model updates the consent.
    val termsOfUseUiState = model.consent.collectAsState().value
    val context = LocalContext.current
    // Runs once per entry into composition, so recomposition does not record the screen view
    // again.
    LaunchedEffect(Unit) { TrackingUtils.trackScreenView("login_termsOfUse") }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Every event from the model triggers onContinueClick, whatever it carries. Navigation
    // therefore waits for the model rather than following the button tap directly.
    LaunchedEffect(Unit) {
        // Collection runs only while the lifecycle is at least STARTED. It is cancelled when the
        // screen stops and restarted on the next start, so onContinueClick isn't called from this
        // collector while the screen is in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.eventFlow.collect { onContinueClick() }
        }
    }
    // The content takes weight(1f) of this full-size column, which keeps the button at the bottom
    // while the content scrolls above it.
    Column(modifier = modifier.fillMaxSize()) {
        TermsOfUseContent(
            modifier = Modifier.weight(1f),
            termsOfUseUiState = termsOfUseUiState,
            onCheckChange = model::onCheckedChange,
            onTermsOfUseClick = { openTermsOfUse(context) },
        )
        // The button is always enabled: this screen does not gate the tap on
        // termsOfUseUiState.checked and passes every tap to model.onContinueClick.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.default_margin_small))
                .padding(bottom = dimensionResource(R.dimen.margin_medium_large))
                .testTag("terms_of_use.button.continue"),
            onClick = { model.onContinueClick() },
        ) {
            Text(text = stringResource(id = R.string.terms_of_use_button_text))
        }
    }
}

/**
 * Stateless: it shows termsOfUseUiState and reports ticks and taps on the text through its
 * callbacks, leaving every decision to the caller.
 */
@Composable
fun TermsOfUseContent(
    modifier: Modifier,
    termsOfUseUiState: ConsentState,
    onCheckChange: (Boolean) -> Unit,
    onTermsOfUseClick: () -> Unit,
) {
    val typography = LocalTypography.current
    // verticalScroll lets the whole body scroll when the image and texts are taller than the
    // height that the caller's weight leaves.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.terms_of_use),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.terms_of_use_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_medium))
                .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
            textAlign = TextAlign.Center,
            style = typography.subtitle,
        )
        Text(
            text = stringResource(R.string.terms_of_use_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_medium))
                .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_large))
                .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The box is controlled by state: it shows termsOfUseUiState.checked and only reports
            // the new value, so it stays as it was until the model changes the consent.
            Checkbox(
                checked = termsOfUseUiState.checked,
                onCheckedChange = onCheckChange,
                modifier = Modifier.testTag("terms_of_use.checkbox"),
            )
            // The text opens the terms of use; the box alone ticks the consent.
            Text(
                text = stringResource(R.string.terms_of_use_checkbox_fulltext),
                modifier = Modifier.clickable(onClick = onTermsOfUseClick),
                style = typography.bodyMedium,
            )
        }
        // Keeps a margin under the consent row at the end of the scrolled content, since the
        // button lies outside this column.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_large)))
    }
}

/**
 * Shows the terms of use document in a custom tab.
 */
fun openTermsOfUse(context: Context) {
    // The URL comes from a string resource, so each locale can point to its own document; the tab
    // is launched from the given context.
    CustomTabsIntent.Builder().build()
        .launchUrl(context, Uri.parse(context.getString(R.string.documents_terms_of_usage_url)))
}
