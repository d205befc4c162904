package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.theme.AppTypography
import app.theme.LocalTypography

/**
 * The colours of the running theme for Compose screens. AppThemeContent provides the view
 * model's colours; outside it the last colours published to ThemeStore are read, which are null
 * before the first theme is published (callers then fall back through themeColor).
 */
val LocalAppColors = compositionLocalOf<ThemeColors?> { ThemeStore.currentThemeColors }

/**
 * The app's text styles; the same CompositionLocal as app.theme.LocalTypography.
 */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography>
    get() = LocalTypography

/**
 * A theme colour int as a Compose colour; a missing colour is Color.Unspecified, so the
 * component's own default applies.
 */
fun themeColor(color: Int?): Color = if (color != null) Color(color) else Color.Unspecified

/**
 * Screen-level dimensions shared by the Compose screens.
 */
object Dimensions {
    /** Space between the top of a full screen and its first content (below the status bar). */
    val screenTopPadding: Dp = 24.dp
}

/**
 * Reads the element and its children as one node with the given description (TalkBack).
 */
fun Modifier.accessibilityDescription(description: String): Modifier =
    semantics(mergeDescendants = true) { contentDescription = description }

/**
 * Marks a row that holds a checkbox and its label as one checkbox for accessibility, announced
 * with the label text.
 */
fun Modifier.checkboxSemantics(text: String): Modifier =
    semantics(mergeDescendants = true) {
        role = Role.Checkbox
        contentDescription = text
    }
