/*
 * Supplies theme values to Compose content through composition locals. ProvideAppTheme collects
 * the prine number and theme colors from a Hilt view model as state and reloads theme settings on
 * entry and on night-mode changes. It then hands both values to AppThemeContent, which provides
 * them next to default token objects; AppTheme only forwards its content there.
 */
package app.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import app.coroutines4.NoticeEvents
import app.session2.ThemeColors
import com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel
import partner.PrineNo
import theme.LocalAppColors

@Composable
fun ProvideAppTheme(
    viewModel: AppThemeViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    val prineNo by viewModel.prineNo.collectAsState()
    val themeColors by viewModel.themeColors.collectAsState()
    // Only the night-mode bits of the configuration restart the effect.
    val nightMode = LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Runs on first composition and again whenever the night-mode value differs, so theme settings
    // reload after a light/dark switch.
    LaunchedEffect(nightMode) {
        viewModel.themeSettings.load(null)
    }
    AppThemeContent(prineNo, themeColors, content)
}

val LocalAppFontTokens = staticCompositionLocalOf { AppFontTokens() }
val LocalAppColorTokens = staticCompositionLocalOf { AppColorTokens() }
val LocalDisableCardContinuation = staticCompositionLocalOf { DesignTokens() }
/**
 * These two have no default, so reading them outside AppThemeContent throws; being non-static, a
 * new value recomposes only their readers.
 */
val LocalPrineNo = compositionLocalOf<PrineNo> { error("No PrineNo provided") }
val LocalThemeColors = compositionLocalOf<ThemeColors> { error("No ThemeColors provided") }
val LocalTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The app theme around a screen's content. The arguments some screens pass (their preferences and
 * notice queue) don't change the theme.
 */
@Composable
fun AppTheme(
    preferences: Any? = null,
    hinterEventQueue: NoticeEvents? = null,
    content: @Composable () -> Unit,
) {
    // The view model comes from hiltViewModel(), so a Hilt-enabled owner is required.
    ProvideAppTheme(content = content)
}

@Composable
fun AppThemeContent(
    prineNo: PrineNo,
    themeColors: ThemeColors,
    content: @Composable () -> Unit,
) {
    // The same themeColors instance backs both LocalThemeColors and LocalAppColors, so readers of
    // either always agree.
    CompositionLocalProvider(
        LocalAppFontTokens provides AppFontTokens(),
        LocalAppColorTokens provides AppColorTokens(),
        LocalDisableCardContinuation provides DesignTokens(),
        LocalTypography provides AppTypography(),
        LocalPrineNo provides prineNo,
        LocalThemeColors provides themeColors,
        LocalAppColors provides themeColors,
        content = content,
    )
}
