package app.bridge2

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.animation.AnimationCallback
import app.rating.RatingOverlayView
import app.rating.RatingPrompt
import app.rating.RatingStateWithPrompt
import app.rating.RatingUiModel
import app.ui6.TransitionType

/**
 * The rating overlay that RatingOverlays keeps under the tag "ratingOverlay": how its view comes
 * in or goes (transitionType), bound to each view that shows it.
 */
class DataBinder {

    /** SLIDE_IN for a new overlay, ALPHA_FADE once it has slid in, SLIDE_OUT while it is dismissed. */
    var transitionType: TransitionType = TransitionType.SLIDE_IN

    /**
     * Binds the overlay to a view in parent: a view that shows no prompt yet starts with the first
     * question.
     */
    fun bind(view: RatingOverlayView, parent: ViewGroup) {
        if (view.adapter == null) {
            view.adapter = RatingStateWithPrompt(RatingUiModel())
        }
        if (view.currentState == null) {
            view.switchTo = RatingPrompt.ASK_DO_YOU_LIKE
        }
    }

    /**
     * Dismisses the overlay's view: it slides down out of sight, then onEnd runs (the caller
     * removes the view there).
     */
    fun bind(onEnd: () -> Unit, view: View) {
        val animation = AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, 0f, 1000f))
            duration = 600
            fillAfter = true
        }
        animation.setAnimationListener(AnimationCallback(onEnd, 2))
        view.startAnimation(animation)
    }
}
