package com.bravara.lib.mobile_ui.charginghistory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import app.base.RatingOverlays
import app.bridge2.DataBinder
import app.rating.AnalyticsEvent
import com.bravara.ev.R

/**
 * Counts the rating events of [events] that the remote config allows ([allowedEvents], a comma
 * list of event keys) and, once [triggerThreshold] is reached, registers the rating overlay; the
 * counter then restarts. Nothing is counted any more once the user opened the feedback or turned
 * "show again" off. The counters start afresh for each feedback version (407).
 */
fun RatingOverlays.showRatingPopoverIfEligible(
    activity: Activity?,
    allowedEvents: String,
    triggerThreshold: Int,
    vararg events: AnalyticsEvent,
) {
    // A null activity does nothing at all, including no preference changes.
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
        ) continue
        // Every piece between commas counts, empty ones included.
        if (!allowedEvents.trim().split(",").contains(event.key)) continue
        // The counter is persisted before the threshold check, so it survives across calls.
        val count = prefs.getInt("rating_popover_trigger_count", 0) + 1
        prefs.edit().putInt("rating_popover_trigger_count", count).apply()
        if (count >= triggerThreshold) {
            prefs.edit().putInt("rating_popover_trigger_count", 0).apply()
            shouldShow = true
        }
    }
    // At most one overlay is created per call.
    if (!shouldShow) return
    val overlay = DataBinder()
    val container = activity.findViewById<View>(R.id.container) as? ViewGroup
    if (container != null) {
        // An overlay already shown is slid out and removed before the new one takes its place.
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
