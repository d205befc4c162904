package tracking

import app.analytics.TrackingUtils

/**
 * Records that a screen was shown, as a Firebase screen_view event with the screen's name.
 */
object ScreenTracker {

    @JvmStatic
    fun trackScreen(screenName: String) {
        TrackingUtils.trackScreenView(screenName)
    }
}
