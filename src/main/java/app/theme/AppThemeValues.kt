package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.session2.ThemeColors
import theme.LocalAppColors

/**
 * The theme values of the current composition, read the way Material's MaterialTheme is:
 * AppTheme.colors, AppTheme.typography and AppTheme.spacing.
 */
object AppTheme {
    val colors: ThemeColors?
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val spacing: AppSpacing
        @Composable
        @ReadOnlyComposable
        get() = AppSpacing(LocalDisableCardContinuation.current.spacing)
}

/**
 * The spacing steps screens place their elements by, one set for each direction (both from the
 * design tokens' spacing scale).
 */
class AppSpacing(tokens: SpacingToken) {
    val vertical = SpacingSteps(tokens)
    val horizontal = SpacingSteps(tokens)
}

class SpacingSteps(tokens: SpacingToken) {
    val extraSmall: Dp = tokens.spacingXs.dp
    val small: Dp = tokens.spacingM.dp
    val medium: Dp = tokens.spacingXl.dp
    val large: Dp = tokens.spacing3xl.dp
    val extraLarge: Dp = tokens.spacing4xl.dp
}
