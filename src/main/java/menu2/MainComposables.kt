package menu2

import androidx.compose.runtime.Composable
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.main.navigation.MenuNavigation
import drawer.MenuScreen

/**
 * The content MainActivity sets: the menu drawer around the main navigation (map first), inside
 * the app theme.
 */
object MainComposables {
    val content: @Composable () -> Unit = { ProvideAppTheme { MenuScreen { MenuNavigation() } } }
}
