package components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import buttons.ButtonStyle
import buttons.ButtonType
import com.bravara.ev.R
import theme.LocalAppColors
import theme.themeColor
import widgets.AppPrimaryButton

/**
 * The button styles of the design system.
 */
object ButtonStyles {
    /** The filled brand button of a screen's main action. */
    @Composable
    fun primary(): ButtonStyle = ButtonStyle(type = ButtonType.PRIMARY)

    /** The outlined button of a screen's second action. */
    @Composable
    fun secondary(): ButtonStyle = ButtonStyle(type = ButtonType.SECONDARY)

    /** The text button of a minor action. */
    @Composable
    fun tertiary(): ButtonStyle = ButtonStyle(type = ButtonType.TERTIARY)
}

/**
 * The button of a screen's main action (by default the filled brand button), tagged with testTag
 * for test automation.
 */
@Composable
fun PrimaryActionButton(
    modifier: Modifier = Modifier,
    text: String,
    testTag: String? = null,
    buttonStyle: ButtonStyle = ButtonStyles.primary(),
    onClick: () -> Unit,
) {
    AppPrimaryButton(
        modifier = if (testTag != null) modifier.testTag(testTag) else modifier,
        text = text,
        style = buttonStyle,
        onClick = onClick,
    )
}

/**
 * The QR-code icon at the end of a text field that opens the scanner.
 */
@Composable
fun QrCodeIconButton(
    modifier: Modifier = Modifier,
    tint: Color = themeColor(LocalAppColors.current?.icon?.primary),
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic24_qrcode),
            contentDescription = null,
            tint = tint,
        )
    }
}
