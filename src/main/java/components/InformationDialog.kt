/*
 * Builds a dialog body as one full-width column, padded 16 dp, with every child centred
 * horizontally: an optional image, the title, the text and the main button. A second button in the
 * tertiary style follows only when helperTitle is non-null. Title and text share the caller's
 * textAlign, so one value aligns both, while the buttons always fill the width.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The design system's information dialog of the map screens: an optional illustration, a title, a
 * text and the main action's button; a helper action (e.g. "how it works") shows as a text button
 * below it when its title is given.
 */
@Composable
fun InformationDialog(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    title: String,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    buttonTitle: String,
    buttonTestTag: String? = null,
    onButtonClick: () -> Unit,
    helperTitle: String? = null,
    helperTestTag: String? = null,
    onHelperClick: () -> Unit = {},
) {
    // LocalAppColors can hold null, so each colour below is read with safe calls, and themeColor
    // receives null when no palette is provided.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image and its 16 dp spacer come and go together, so without an icon the title starts
        // directly under the column's top padding. The null contentDescription marks the image as
        // decorative for accessibility services.
        if (icon != null) {
            Image(painter = painterResource(icon), contentDescription = null)
            Spacer(modifier = Modifier.height(16.dp))
        }
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = themeColor(colors?.text?.primary),
            textAlign = textAlign,
            style = typography.headline,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = themeColor(colors?.text?.primary),
            textAlign = textAlign,
            style = typography.paragraph,
        )
        // Gaps grow toward the actions: 16 dp between image, title and text, 24 dp before the main
        // button, and 8 dp before the helper button.
        Spacer(modifier = Modifier.height(24.dp))
        PrimaryActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonTitle,
            testTag = buttonTestTag,
            onClick = onButtonClick,
        )
        // helperTestTag and onHelperClick are used only inside this branch, so without a
        // helperTitle they have no effect. A helperTitle given without onHelperClick shows a
        // button whose default click does nothing.
        if (helperTitle != null) {
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = helperTitle,
                testTag = helperTestTag,
                buttonStyle = ButtonStyles.tertiary(),
                onClick = onHelperClick,
            )
        }
    }
}
