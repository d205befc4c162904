package app.navigation4

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

object CrossfadeTransitions : TransitionSpecs {
    val instance: CrossfadeTransitions
        get() = this

    /**
     * Enter pairs the no-animation constant with a built slide spec; exit pairs a built spec with
     * the no-animation constant. Both built specs negate the offset.
     */
    val enterSpec: EnterTransition = EnterTransition.None
    val enterSlideSpec: ExitTransition = slideOutHorizontally { -it }
    val exitSpec: EnterTransition = slideInHorizontally { -it }
    val exitSlideSpec: ExitTransition = ExitTransition.None

    override fun enterSpec(): EnterTransition = enterSpec

    override fun enterSlideSpec(): ExitTransition = enterSlideSpec

    override fun exitSlideSpec(): ExitTransition = exitSlideSpec

    override fun exitSpec(): EnterTransition = exitSpec
}
