/*
 * Holds composable lambdas as singleton values, each of which renders one fixed screen. Three of
 * them take an o_2 receiver and a k_2 argument and pass both to a render function that draws its
 * screen without reading them; the fourth takes no arguments.
 */
package app.navigation.menu

import androidx.compose.runtime.Composable
import q1.o_2
import app.dispatch3.k_2
import app.ui.chargingstation.OrderFlowScreens
import app.views.ViewUtils
import app.order.ui.PermissionScreenPreview
import app.ui12.AppUiUtils

object ComposableSingletons {

    val settingsScreenLambda: @Composable o_2.(k_2) -> Unit = { backStackEntry ->
        renderSettingsScreen(this, backStackEntry)
    }

    val mainScreenLambda: @Composable () -> Unit = { renderMainScreen() }

    val detailScreenLambda: @Composable o_2.(k_2) -> Unit = { backStackEntry ->
        renderDetailScreen(this, backStackEntry)
    }

    val infoScreenLambda: @Composable o_2.(k_2) -> Unit = { backStackEntry ->
        renderInfoScreen(this, backStackEntry)
    }

    @Composable
    fun renderInfoScreen(content: o_2, backStackEntry: k_2) {
        PermissionScreenPreview()
    }

    @Composable
    fun renderSettingsScreen(content: o_2, backStackEntry: k_2) {
        ViewUtils.SettingsScreen()
    }

    /**
     * The location permission box and the order flow content are both given a null contentScope.
     */
    @Composable
    fun renderDetailScreen(content: o_2, backStackEntry: k_2) {
        AppUiUtils.LocationPermissionBox(contentScope = null)
    }

    @Composable
    fun renderMainScreen() {
        OrderFlowScreens.Content(contentScope = null)
    }
}
