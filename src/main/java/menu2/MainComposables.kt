package menu2

import androidx.compose.runtime.Composable
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.main.navigation.MenuNavigation

/**
 * The content MainActivity sets: the main navigation (map first) inside the app theme.
 */
object MainComposables {
    // The menu drawer around the navigation (MenuScreen in eu/ChargingScreens.kt) is not yet in a
    // form that compiles; the navigation host is shown directly.
    val content: @Composable () -> Unit = { ProvideAppTheme { MenuNavigation() } }
}
