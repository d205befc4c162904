/*
 * Shows a centred login prompt, a headline over one full-width primary button, and puts an alert
 * on top of it whenever the caller's dialogShown state is true. The caller owns that MutableState:
 * setting it to true shows the dialog, and both dismissing the dialog and tapping its accept
 * button set it back to false, which removes the dialog on the next recomposition.
 */
package components

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.AuthManager
import com.bravara.ev.R
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * Asks the user to log in before going on. The button runs [onCloseClick], the screen's login
 * action (sign in, then go on to the target). While dialogShown is set, a dialog tells the user
 * the registration is incomplete.
 */
@Composable
fun AuthRequiredContent(
    onCloseClick: () -> Unit,
    dialogShown: MutableState<Boolean>,
) {
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    // The safe calls below pass null to themeColor whenever colors or its text entry is null.
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.feedback_dialog_login_required_title),
            modifier = Modifier.fillMaxWidth(),
            color = themeColor(colors?.text?.primary),
            style = LocalAppTypography.current.headline,
            textAlign = TextAlign.Center,
        )
        // onCloseClick is passed through unchanged, so the button does exactly what the caller's
        // lambda does; the test tag lets UI tests find the button.
        PrimaryActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            text = stringResource(R.string.feedback_dialog_login_required_action),
            testTag = "auth_required.button.login",
            // The screen's login action (LoginFragment's kind-1 action) signs in and goes on.
            onClick = onCloseClick,
        )
    }
    // dialogShown is read during composition, so changing its value recomposes this function and
    // adds or removes the dialog.
    if (dialogShown.value) {
        // Tapping outside the dialog or pressing back calls onDismissRequest, which clears the
        // flag just as the accept button does.
        AlertDialog(
            onDismissRequest = { dialogShown.value = false },
            title = { Text(text = stringResource(R.string.registration_dialog_incomplete_title)) },
            text = { Text(text = stringResource(R.string.registration_dialog_incomplete_message)) },
            confirmButton = {
                TextButton(onClick = { dialogShown.value = false }) {
                    Text(text = stringResource(R.string.registration_dialog_incomplete_accept))
                }
            },
        )
    }
}
