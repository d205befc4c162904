/*
 * Wraps Material 3 inputs in the app's theme: each composable reads the colour and typography
 * locals and passes them down. Where a theme colour comes back Unspecified, InfoBox substitutes a
 * resource colour or the inherited one. AppTextField turns its nullable label and error text into
 * optional slots, CheckboxRow gives the box and its label separate click handlers, and InfoBox
 * sets the default text style and content colour for whatever content it hosts.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The design-system text field: an outlined single-line field with an optional label, trailing
 * icon and error text below it (the field is marked as erroneous while errorText is set).
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    errorText: String? = null,
    testTag: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // A null label or errorText becomes a null slot, so no space is reserved for it. errorText
    // drives both isError and the supporting text, so setting it switches the field to its error
    // colours and shows the message at once. The test tag is added only when given. Only the
    // focused border and the cursor are overridden with the brand colour; the other colours stay
    // Material defaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (testTag != null) modifier.testTag(testTag) else modifier,
        enabled = enabled,
        textStyle = typography.bodyLarge.copy(color = themeColor(colors?.text?.primary)),
        label = label?.let { { Text(text = it) } },
        trailingIcon = trailingIcon,
        isError = errorText != null,
        supportingText = errorText?.let { { Text(text = it, style = typography.caption) } },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(R.color.BrandMain),
            cursorColor = colorResource(R.color.BrandMain),
        ),
    )
}

/**
 * A checkbox with its label; tapping the label runs onTextClicked (e.g. opens the document the
 * label names) instead of toggling the box.
 */
@Composable
fun CheckboxRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    onTextClicked: () -> Unit = { if (enabled) onCheckedChange(!checked) },
) {
    val colors = LocalAppColors.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The Checkbox reports its new value directly to onCheckedChange, and it is greyed out and
        // inert when enabled is false.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.BrandMain)),
        )
        // The label's clickable does not look at enabled; instead, the default onTextClicked
        // checks enabled itself. For example, an unchecked enabled row gets onCheckedChange(true)
        // and a disabled one ignores the tap, but a custom onTextClicked still runs while the row
        // is disabled.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable(onClick = onTextClicked),
            color = themeColor(colors?.text?.primary),
            style = LocalAppTypography.current.body,
        )
    }
}

/**
 * A highlighted box for hints and notes on a screen, on the theme's surface colour.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .background(
                themeColor(colors?.background?.surface).let {
                    // A theme without a surface colour yields Unspecified, and in that case the
                    // box uses the GrayNeutral15 resource instead.
                    if (it == androidx.compose.ui.graphics.Color.Unspecified) colorResource(R.color.GrayNeutral15) else it
                },
                RoundedCornerShape(8.dp),
            )
            .padding(16.dp),
    ) {
        // Text inside content that sets no style or colour of its own takes the body style and the
        // secondary colour provided here, because Material 3 Text reads LocalTextStyle and
        // LocalContentColor for its defaults. Content that passes explicit values is unaffected.
        CompositionLocalProvider(
            LocalTextStyle provides LocalAppTypography.current.body,
            LocalContentColor provides themeColor(colors?.text?.secondary).let {
                // Without a secondary text colour, the provider passes on the content colour
                // already in effect, leaving it unchanged.
                if (it == androidx.compose.ui.graphics.Color.Unspecified) LocalContentColor.current else it
            },
        ) {
            content()
        }
    }
}
