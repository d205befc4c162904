package app.ui6

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.animation.AnimationCallback
import app.base.RatingOverlays
import app.rating.RatingOverlayView
import app.rating.RatingPrompt
import app.rating.RatingStateWithPrompt
import app.rating.RatingUiModel

/**
 * One rating overlay registered in [RatingOverlays]: how it enters ([transitionType]) and the
 * prompts it asks. Answering the last prompt slides the overlay out and unregisters it.
 */
class RatingOverlayConfig {
    var transitionType: TransitionType = TransitionType.SLIDE_IN

    /**
     * Starts the prompt in [view]. A view that already shows a prompt keeps it. After a first
     * "later" the second-time question is asked.
     */
    fun bind(view: RatingOverlayView, parent: ViewGroup) {
        if (view.adapter != null) return
        val prefs = PreferenceManager.getDefaultSharedPreferences(view.context)
        val model = RatingUiModel()
        model.prompt = if (prefs.getInt("rating_popover_alternative_click_count", 0) > 0) {
            RatingPrompt.ASK_DO_YOU_LIKE_SECOND_TIME
        } else {
            RatingPrompt.ASK_DO_YOU_LIKE
        }
        model.onAnswer = {
            bind({
                parent.removeView(view)
                RatingOverlays.overlays.remove("ratingOverlay")
            }, view)
        }
        view.adapter = RatingStateWithPrompt(model)
        view.switchTo = model.prompt
    }

    /** Slides [view] down out of sight, then runs [onRemoved]. */
    fun bind(onRemoved: () -> Unit, view: View) {
        transitionType = TransitionType.SLIDE_OUT
        val animation = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(1.0f, 0.0f))
            addAnimation(TranslateAnimation(0f, 0f, 0f, 1000f))
            duration = 300
            fillAfter = true
        }
        animation.setAnimationListener(AnimationCallback(onRemoved, 2))
        view.startAnimation(animation)
    }
}
