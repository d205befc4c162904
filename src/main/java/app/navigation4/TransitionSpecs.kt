package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Each implementation supplies an enter and an exit spec, each with a slide counterpart. The
 * navigation graph reads them as enter (enterSpec), exit (enterSlideSpec), pop enter (exitSpec)
 * and pop exit (exitSlideSpec).
 */
interface TransitionSpecs {
    fun enterSpec(): EnterTransition

    fun enterSlideSpec(): ExitTransition

    fun exitSlideSpec(): ExitTransition

    fun exitSpec(): EnterTransition

    fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = enterSpec()

    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = enterSlideSpec()

    fun popEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = exitSpec()

    fun popExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = exitSlideSpec()
}
