/*
 * Registers three destinations of the permissions flow on a navigation graph. The overview uses
 * the permissions transitions, while the detail and settings screens use scale transitions.
 * Callbacks and navigators given at construction are handed straight to the screen content each
 * time a destination is composed. Because the class is a (NavGraphBuilder) -> Unit, an instance
 * can be passed wherever a graph-builder lambda is expected.
 */
package app.permissions6

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.compose.screens2.PermissionsTransitions
import app.navigation4.ScaleTransitions
import app.navigator.AppNavigator

class PermissionsNavGraphBuilder(
    private val navigator: d8.b0_2,
    private val isEnabled: Boolean,
    private val onBack: () -> Unit,
    private val builder: (NavGraphBuilder) -> Unit,
    private val onDismiss: () -> Unit,
    private val onCancel: () -> Unit,
    private val navController: AppNavigator,
    private val onClose: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable<PermissionsOverviewRoute>(
            enterTransition = PermissionsTransitions::enterTransition,
            exitTransition = PermissionsTransitions::exitTransition,
            popEnterTransition = PermissionsTransitions::popEnterTransition,
            popExitTransition = PermissionsTransitions::popExitTransition,
        ) {
            // onBack, onCancel and the nested builder reach only this overview content, and
            // onDismiss is shared with settings.
            AnimatedTransitionContent(
                navigator = navigator,
                isEnabled = isEnabled,
                onBack = onBack,
                builder = builder,
                onDismiss = onDismiss,
                onCancel = onCancel
            )
        }
        graph.composable<PermissionsDetailRoute>(
            enterTransition = ScaleTransitions::enterTransition,
            exitTransition = ScaleTransitions::exitTransition,
            popEnterTransition = ScaleTransitions::popEnterTransition,
            popExitTransition = ScaleTransitions::popExitTransition,
        ) {
            // Only navController is handed to the detail screen.
            PermissionsDetailScreen(
                navController = navController
            )
        }
        graph.composable<PermissionsSettingsRoute>(
            enterTransition = ScaleTransitions::enterTransition,
            exitTransition = ScaleTransitions::exitTransition,
            popEnterTransition = ScaleTransitions::popEnterTransition,
            popExitTransition = ScaleTransitions::popExitTransition,
        ) {
            // Settings receives both navigators, and onClose is used only here.
            PermissionsSettingsScreen(
                navigator = navigator,
                navController = navController,
                onDismiss = onDismiss,
                onClose = onClose
            )
        }
    }
}
