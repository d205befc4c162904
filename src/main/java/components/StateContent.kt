/*
 * Provides two loading helpers that a screen can layer, as PointsOfInterestContent does.
 * StateContent chooses between a centred indicator and the content purely by whether a data value
 * is null. UiStateBody renders from the UiState's contentLoaderState, showing a full-screen
 * indicator during loading, or the error message with a retry button.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.uistate.UiState
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * Shows a progress indicator until the screen's data is there (dataState is null while it
 * loads), then the content.
 */
@Composable
fun StateContent(
    modifier: Modifier = Modifier,
    dataState: Any?,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        // Only nullness counts: an empty list is non-null, so the content shows even when it has
        // nothing to list.
        if (dataState == null) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.BrandMain),
            )
        } else {
            content()
        }
    }
}

/**
 * The loader part of a screen state: a progress indicator while it loads, and the error message
 * with a retry button when loading failed (retry reloads from the backend).
 */
@Composable
fun UiStateBody(uiState: UiState<*>) {
    val loader = uiState.contentLoaderState
    // isLoading is checked first, so a loader that is loading and also has an error message shows
    // only the indicator. When neither holds, nothing is emitted.
    when {
        loader.isLoading -> Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.BrandMain),
            )
        }
        loader.errorMessage != null -> Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = loader.errorMessage,
                modifier = Modifier.fillMaxWidth(),
                color = themeColor(LocalAppColors.current?.text?.primary),
                style = LocalAppTypography.current.body,
                textAlign = TextAlign.Center,
            )
            // Retry calls refresh(true) on the same loader whose error is shown, and the button
            // sits 16 dp below the message.
            PrimaryActionButton(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.retry_dialog_action_retry),
                testTag = "state.button.retry",
                onClick = { loader.refresh(true) },
            )
        }
    }
}
