/*
 * Renders one design-system button whose kind, enabled state, padding and width all come from one
 * ButtonStyle. The modifier, the enabled flag and the content lambda are worked out once and
 * shared by the Button, OutlinedButton or TextButton that style.type selects. This keeps loading
 * and disabled behaviour the same for every kind. progressSize gives the spinner a diameter that
 * follows style.size.
 */
package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.buttons.ButtonSize
import buttons.ButtonStyle
import buttons.ButtonType
import com.bravara.ev.R
import theme.LocalAppTypography

/**
 * The design-system button: a filled brand button (PRIMARY), an outlined one (SECONDARY) or a
 * text button (TERTIARY). While the style is loading, a progress indicator replaces the text and
 * the button can't be pressed.
 */
@Composable
fun AppPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = ButtonStyle(),
    onClick: () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifiers, so it applies on top of whatever the
    // caller already set.
    val buttonModifier = if (style.fillMaxWidth) modifier.fillMaxWidth() else modifier
    // Loading overrides enabled: with enabled = true and loading = true the button is disabled, so
    // a second tap can't fire onClick while work is running.
    val enabled = style.enabled && !style.loading
    val brand = colorResource(R.color.BrandMain)
    // One content lambda serves all three button kinds, so the spinner and text switch the same
    // way for each.
    val content: @Composable () -> Unit = {
        if (style.loading) {
            // The spinner is white on the filled brand container and brand-coloured on the
            // outlined and text buttons, whose background has no brand fill.
            CircularProgressIndicator(
                modifier = Modifier.size(progressSize(style.size)),
                strokeWidth = 2.dp,
                color = if (style.type == ButtonType.PRIMARY) Color.White else brand,
            )
        } else {
            Text(text = text, style = LocalAppTypography.current.bodyMediumSemiBold)
        }
    }
    when (style.type) {
        ButtonType.PRIMARY -> Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = brand, contentColor = Color.White),
            contentPadding = style.contentPadding,
        ) { content() }
        ButtonType.SECONDARY -> OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            border = BorderStroke(1.dp, if (enabled) brand else brand.copy(alpha = 0.38f)),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = brand),
            contentPadding = style.contentPadding,
        ) { content() }
        ButtonType.TERTIARY -> TextButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = brand),
            contentPadding = style.contentPadding,
        ) { content() }
    }
}

/**
 * Maps each ButtonSize to a spinner diameter, e.g. LARGE gives 24.dp. As a when expression without
 * else it must name every entry, so a new ButtonSize won't compile until it is mapped here.
 */
private fun progressSize(size: ButtonSize) = when (size) {
    ButtonSize.SMALL -> 12.dp
    ButtonSize.SMALLMEDIUM -> 16.dp
    ButtonSize.MEDIUM -> 20.dp
    ButtonSize.LARGE -> 24.dp
}
