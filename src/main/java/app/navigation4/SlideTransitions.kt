/*
 * Supplies the navigation graph's transitions: on a forward move the new screen appears at once
 * while the old one fades out, and on a pop the returning screen fades in while the leaving one
 * vanishes.
 */
package app.navigation4

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object SlideTransitions : TransitionSpecs {
    val instance: SlideTransitions
        get() = this

    // Enter and exit each pair one shared constant with a built spec, in opposite positions.
    val enterSpec: EnterTransition = EnterTransition.None
    val enterSlideSpec: ExitTransition = fadeOut()
    val exitSpec: EnterTransition = fadeIn()
    val exitSlideSpec: ExitTransition = ExitTransition.None

    override fun enterSpec(): EnterTransition = enterSpec

    override fun enterSlideSpec(): ExitTransition = enterSlideSpec

    override fun exitSlideSpec(): ExitTransition = exitSlideSpec

    override fun exitSpec(): EnterTransition = exitSpec
}
