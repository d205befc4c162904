package app.animation

import android.view.animation.Animation

/**
 * Runs [action] at one point of an animation: [kind] 0 at its start, 1 at each repeat and 2 at
 * its end.
 */
class AnimationCallback(private val action: () -> Unit, private val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        if (kind == 0) action()
    }

    override fun onAnimationRepeat(animation: Animation?) {
        if (kind == 1) action()
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (kind == 2) action()
    }
}
