/*
 * Draws the onboarding's tracking opt-in page as one composable function that joins the multifile
 * JVM class EvUiKt. The page has a scrolling upper part (image, title, and a description whose
 * embedded privacy link is styled and annotated) and a fixed lower part with two full-width
 * buttons. Accepting first tells the Hilt view model to accept all and only then calls the
 * caller's callback. The settings button and the link only hand control to the caller, and a
 * screen view is tracked once per entry into composition.
 */
@file:JvmName("EvUiKt")
@file:JvmMultifileClass

package shared

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.TrackingUtils
import app.theme.LocalTypography
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.optin.main.TrackingServicesMainViewModel

// The onboarding's opt-in screen of the R8-merged facade shared.EvUiKt (EvUiKt.kt, kept out of the
// build), in source form.

/**
 * The opt-in page of the onboarding: the user accepts all data services ([onOptedIn] follows) or
 * opens their settings ([openSettings]); the privacy link in the description calls
 * [onPrivacyUrlClicked]. Back is not handled here.
 */
@Composable
fun TrackingOptInScreen(
    modifier: Modifier = Modifier,
    openSettings: () -> Unit,
    onOptedIn: () -> Unit,
    onPrivacyUrlClicked: () -> Unit
) {
    // With enabled set to false this handler never receives a press; setting it to true would
    // swallow back with its empty action.
    BackHandler(enabled = false) {}
    // The Unit key never changes, so recompositions do not track again; leaving and re-entering
    // composition does.
    LaunchedEffect(Unit) { TrackingUtils.trackScreenView("tracking_optin_main") }
    // The instance comes from the nearest view model store owner, so it survives recomposition and
    // the accept click reaches the same object.
    val viewModel: TrackingServicesMainViewModel = hiltViewModel()
    // The upper column takes weight 1f, so the buttons stay pinned at the bottom and only the
    // content above them scrolls when it is too tall.
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_medium)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.onboarding_main),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            )
            Text(
                text = stringResource(id = R.string.onboarding_opt_in_main_title),
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_medium_large)),
                style = LocalTypography.current.subtitle.copy(textAlign = TextAlign.Center)
            )
            // The placeholder text fills the description's format argument; for example, "Read our
            // %s." with "privacy policy" gives "Read our privacy policy.".
            val placeholder = stringResource(id = R.string.onboarding_opt_in_main_description_placeholder)
            val fullText = String.format(
                stringResource(id = R.string.onboarding_opt_in_main_description),
                placeholder
            )
            // The placeholder inside the description is the privacy link.
            val linkStart = fullText.indexOf(placeholder)
            // Read outside the builder because buildAnnotatedString's lambda is not composable and
            // cannot read the theme.
            val linkColor = MaterialTheme.colorScheme.primary
            val description = buildAnnotatedString {
                append(fullText)
                // If indexOf found nothing (-1), the text stays plain and unannotated, so no tap
                // can reach onPrivacyUrlClicked; for a start of 9 and a 14-character placeholder,
                // the range is 9 until 23.
                if (linkStart >= 0) {
                    addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), linkStart, linkStart + placeholder.length)
                    addStringAnnotation("OnboardingOptinMainDescriptionPlaceholder", placeholder, linkStart, linkStart + placeholder.length)
                }
            }
            // The click handler does not check the annotation's tag, so any string annotation
            // under the tap counts as the link.
            ClickableText(
                text = description,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_medium_large)),
                style = LocalTypography.current.bodyMedium.copy(color = LocalContentColor.current, textAlign = TextAlign.Center)
            ) { offset ->
                if (description.getStringAnnotations(offset, offset).isNotEmpty()) {
                    // Reached only when the tapped character offset lies inside the annotated
                    // placeholder range.
                    onPrivacyUrlClicked()
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_medium),
                    vertical = dimensionResource(id = R.dimen.margin_large)
                ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_small))
        ) {
            // The test tags let UI tests find each button.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("onboarding.optin.main.button.accept_all"),
                onClick = {
                    viewModel.acceptAll()
                    onOptedIn()
                }
            ) {
                Text(text = stringResource(id = R.string.onboarding_opt_in_button_accept_all))
            }
            // The settings button records no consent; it only passes control to the caller.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("onboarding.optin.main.button.open_settings"),
                onClick = openSettings
            ) {
                Text(text = stringResource(id = R.string.onboarding_opt_in_main_open_settings))
            }
        }
    }
}
