package app.base

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.animation.AnimationCallback
import app.rating.RatingOverlayView
import app.bridge2.DataBinder
import app.ui6.TransitionType

/**
 * Holds the overlays to show and the tags of views to remove; both keep insertion order, so
 * overlays are bound and stacked in the order they were added.
 */
object RatingOverlays {
    val overlays = LinkedHashMap<String, DataBinder>()
    val staleTags = LinkedHashSet<String>()

    fun updateOverlays(parentViewGroup: ViewGroup?) {
        if (parentViewGroup == null) return

        // Stale views are removed before any overlay is bound, so a stale tag never removes a view
        // added in this same pass.
        staleTags.forEach { tag ->
            parentViewGroup.removeView(parentViewGroup.findViewWithTag(tag))
        }

        overlays.values.forEach { overlay ->
            var ratingOverlay: View? = parentViewGroup.findViewWithTag("ratingOverlay")
            if (ratingOverlay == null) {
                val view = RatingOverlayView(parentViewGroup.context)
                overlay.bind(view, parentViewGroup)
                view.tag = "ratingOverlay"
                parentViewGroup.addView(view)
                view.visibility = View.VISIBLE

                val animation = when (overlay.transitionType) {
                    TransitionType.ALPHA_FADE ->
                        AnimationSet(true).apply {
                            addAnimation(AlphaAnimation(0.0f, 1.0f))
                            duration = 300
                            fillAfter = true
                        }

                    else -> {
                        // slide up
                        overlay.transitionType = TransitionType.ALPHA_FADE
                        AnimationSet(true).apply {
                            // Starts 1000 px below its final place, so the view slides up into
                            // position.
                            addAnimation(TranslateAnimation(0f, 0f, 1000f, 0f))
                            duration = 600
                            fillAfter = true
                        }
                    }
                }

                animation.setAnimationListener(
                    AnimationCallback(view::bringToFront, 2)
                )

                view.startAnimation(animation)
                ratingOverlay = view
            } else {
                (ratingOverlay as? RatingOverlayView)?.let { overlay.bind(it, parentViewGroup) }
            }
            // Runs on both paths, keeping the overlay above any sibling added since.
            ratingOverlay.bringToFront()
        }
    }
}
