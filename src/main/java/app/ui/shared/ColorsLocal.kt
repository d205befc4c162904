package app.ui.shared

import androidx.compose.runtime.ProvidableCompositionLocal
import app.session2.ThemeColors
import app.theme.AppTypography
import app.theme.LocalTypography
import theme.LocalAppColors

/**
 * The theme's colours and text styles for Compose content: the same CompositionLocals as
 * theme.LocalAppColors and app.theme.LocalTypography.
 */
object ColorsLocal {
    val colors: ProvidableCompositionLocal<ThemeColors?>
        get() = LocalAppColors

    val typography: ProvidableCompositionLocal<AppTypography>
        get() = LocalTypography
}
