package app.animation

import android.view.animation.Animation

/**
 * Runs action at one point of an animation: kind 0 when it starts, 1 when it repeats, any other
 * kind when it ends.
 */
class AnimationCallback(
    private val action: () -> Unit,
    private val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        if (kind == 0) action()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        if (kind == 1) action()
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (kind != 0 && kind != 1) action()
    }
}
