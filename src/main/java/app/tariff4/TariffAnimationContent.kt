/*
 * Shows one of four composable screens in an animated navigation destination, chosen by an index
 * fixed at construction. Each screen gets the same NavController and MixedComponent navigator, and
 * the settings and tracking screens leave through navigateUp or popBackStack.
 */
package app.tariff4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.dispatch3.NavBackStackEntry
import app.dispatch3.NavController
import app.core.MixedComponent
import app.tracking.TrackingFinishedAction
import app.ui11.SettingsOverviewScreen
import app.payment4.PermissionSettingsScreens
import app.theme.TrackingOptInScreen

/**
 * Animated destination content; [index] selects the screen that is shown
 */
class TariffAnimationContent(
    private val navController: NavController,
    private val navigator: MixedComponent,
    private val index: Int,
) {
    /**
     * This constructor takes its arguments in the reverse order and fixes index at 0, so content
     * built this way always shows BriroNoScreen.
     */
    constructor(navigator: MixedComponent, navController: NavController) : this(navController, navigator, 0)

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // Any index other than 0, 1 or 2, including a negative one, falls through to the tracking
        // opt-in screen.
        when (index) {
            0 -> BriroNoScreen(navigator, navController, null)

            1 -> SettingsOverviewScreen(
                navController,
                navigator,
                { navController.navigateUp() },
                null
            )

            2 -> PermissionSettingsScreens.renderPermissionSettingsScreen(navController, navigator)

            else -> TrackingOptInScreen(
                null,
                { navController.navigateUp() },
                { navController.popBackStack() },
                TrackingFinishedAction(navigator)
            )
        }
    }
}
