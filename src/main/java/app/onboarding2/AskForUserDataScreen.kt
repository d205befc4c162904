/*
 * Shows a screen with a titled scaffold, a close icon and one continue button at the bottom; both
 * taps go straight to the caller's callbacks, so the screen keeps no state and navigates nowhere
 * itself.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import scaffold.AppScaffold
import toolbar.ToolbarIcon
import widgets.AppPrimaryButton

/**
 * The requirements step that asks for the customer's personal data: the close icon leaves the
 * step ([onBack]); the button opens the data form ([onAddData]).
 */
@Composable
fun AskForUserDataScreen(modifier: Modifier?, onBack: () -> Unit, onAddData: () -> Unit) {
    // A null modifier falls back to the plain Modifier.
    AppScaffold(
        modifier = modifier ?: Modifier,
        title = stringResource(R.string.user_data_customer_data_title),
        navigationIcon = ToolbarIcon(iconResId = R.drawable.ic24_close, testTag = "personalDataClose", onClick = onBack),
    ) {
        // Filling the whole page with bottom arrangement puts the button at the lower edge, inset
        // by 16 dp.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // Its test tag, like the close icon's, lets UI tests find the control.
            AppPrimaryButton(
                modifier = Modifier.testTag("personalDataContinue"),
                text = stringResource(R.string.order_flow_add_user_data_button_continue),
                onClick = onAddData,
            )
        }
    }
}
