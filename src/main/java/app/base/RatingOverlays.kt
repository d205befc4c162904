package app.base

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.animation.AnimationCallback
import app.rating.RatingOverlayView
import app.bridge2.DataBinder
import app.ui6.TransitionType
import app.rating.AnalyticsEvent
import com.bravara.ev.R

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

    /**
     * Counts the [events] whose key the remote config's [ratingEvents] (keys separated by commas)
     * allows, and once [triggerThreshold] of them were counted shows the rating overlay in the
     * activity's container (the counter then starts again). Counting stops for good once the user
     * opened the feedback or chose never to be asked again; a new feedback version (407) resets
     * the counters and the feedback flag first.
     */
    @JvmStatic
    fun showRatingPopoverIfEligible(
        activity: Activity?,
        ratingEvents: String,
        triggerThreshold: Int,
        vararg events: AnalyticsEvent,
    ) {
        if (activity == null) return
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        var shouldShow = false
        for (event in events) {
            if (prefs.getInt("rating_popover_last_feedback_version", 0) != 407) {
                prefs.edit().putInt("rating_popover_last_feedback_version", 407).apply()
                prefs.edit().putInt("rating_popover_alternative_click_count", 0).apply()
                prefs.edit().putInt("rating_popover_trigger_count", 0).apply()
                prefs.edit().putBoolean("rating_popover_did_open_feedback", false).apply()
            }
            if (prefs.getBoolean("rating_popover_did_open_feedback", false) ||
                !prefs.getBoolean("rating_popover_show_again", true)
            ) {
                continue
            }
            // Empty pieces are kept: "a,,b" allows "a", "" and "b".
            if (event.key !in ratingEvents.trim().split(",")) continue
            val count = prefs.getInt("rating_popover_trigger_count", 0) + 1
            prefs.edit().putInt("rating_popover_trigger_count", count).apply()
            if (count >= triggerThreshold) {
                prefs.edit().putInt("rating_popover_trigger_count", 0).apply()
                shouldShow = true
            }
        }
        // At most one overlay per call, however many events reached the threshold.
        if (!shouldShow) return
        val overlay = DataBinder()
        val container = activity.findViewById<View>(R.id.container) as? ViewGroup
        if (container != null) {
            // An overlay already shown slides out and its view is removed.
            for (existing in overlays.values) {
                val overlayView = container.findViewWithTag<View>("ratingOverlay")
                if (overlayView != null) {
                    existing.bind({ container.removeView(overlayView) }, overlayView)
                    overlayView.tag = null
                }
                staleTags.add("ratingOverlay")
            }
            overlays.clear()
        }
        overlays["ratingOverlay"] = overlay
        staleTags.remove("ratingOverlay")
        updateOverlays(container)
    }
}
