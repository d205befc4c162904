package app.navigation4

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

object ScaleTransitions : TransitionSpecs {
    val instance: ScaleTransitions
        get() = this

    // The new screen comes in from the end and the old one leaves towards the start; popping
    // reverses both. Enter and pop exit use the full width as it is, exit and pop enter negate it.
    val enterSpec: EnterTransition = slideInHorizontally { it }
    val enterSlideSpec: ExitTransition = slideOutHorizontally { -it }
    val exitSpec: EnterTransition = slideInHorizontally { -it }
    val exitSlideSpec: ExitTransition = slideOutHorizontally { it }

    override fun enterSpec(): EnterTransition = enterSpec

    override fun enterSlideSpec(): ExitTransition = enterSlideSpec

    override fun exitSlideSpec(): ExitTransition = exitSlideSpec

    override fun exitSpec(): EnterTransition = exitSpec
}
