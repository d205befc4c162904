package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

// DeviceIdentifierSection and InfoRow of the R8-merged app/ui11/ComposeScreens.kt (kept out of
// the build), the members the device-identifier screen uses.

@Composable
fun DeviceIdentifierSection(
    identifier: String,
    copyToClipboard: (String, String) -> Unit
) {
    Column {
        // The copied-notification text is resolved here during composition, because
        // stringResource cannot be called inside the onClick lambda.
        val notificationMessage = stringResource(
            id = R.string.device_identifier_section_installation_identifier_notification_identifier_copied_title
        )
        InfoRow(
            title = stringResource(id = R.string.device_identifier_section_installation_identifier_title),
            description = identifier,
            onClick = { copyToClipboard(notificationMessage, identifier) },
        )

        val versionNotificationMessage = stringResource(
            id = R.string.device_identifier_section_version_identifier_notification_identifier_copied_title
        )
        // The displayed and the copied version are two separate literals and must be kept
        // identical.
        InfoRow(
            title = stringResource(id = R.string.device_identifier_section_version_identifier_title),
            description = "8.18.0",
            onClick = { copyToClipboard(versionNotificationMessage, "8.18.0") },
        )
    }
}

/**
 * The three elements are emitted without their own container, so the caller's layout stacks
 * them.
 */
@Composable
fun InfoRow(
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Text(
        text = title,
        modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_medium_small)),
        style = typography.label.copy(color = themeColor(colors?.text?.secondary)),
    )
    // Only the description is clickable. The title and divider are not.
    Text(
        text = description,
        modifier = Modifier
            .padding(dimensionResource(R.dimen.default_margin_small))
            .clickable(onClick = { onClick() }),
        style = typography.body.copy(color = themeColor(colors?.text?.primary)),
    )
    HorizontalDivider(
        thickness = dimensionResource(R.dimen.divider_height),
        color = themeColor(colors?.background?.divider)
    )
}
