/*
 * Serves one of owner's transition specs as a navigation transition lambda.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/** T is EnterTransition? for kinds 0 and 2 and ExitTransition? for kinds 1 and 3. */
class ComposableRouteAdapter<T>(
    val owner: TransitionSpecs,
    val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): T {
        // Kind 0 gives enterSpec, 1 gives enterSlideSpec, 2 gives exitSpec and any other value
        // gives exitSlideSpec. The cast is unchecked, so a mismatched T fails only at the caller.
        return when (kind) {
            0 -> owner.enterSpec()
            1 -> owner.enterSlideSpec()
            2 -> owner.exitSpec()
            else -> owner.exitSlideSpec()
        } as T
    }
}
