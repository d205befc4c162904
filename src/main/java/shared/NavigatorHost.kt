package shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import app.core.LifecycleOwnerNavigator

/**
 * Binds a screen's NavController and close action to the activity's navigator for as long as the
 * screen is composed.
 */
object NavigatorHost {
    @Composable
    fun bind(navController: NavController, navigator: LifecycleOwnerNavigator, onClose: () -> Unit) {
        DisposableEffect(navController, navigator, onClose) {
            navigator.bind(navController, onClose)
            onDispose { navigator.unbind(navController) }
        }
    }
}
