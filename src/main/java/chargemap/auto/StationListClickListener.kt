/*
 * Handles taps on the PointOfInterestScreen rows and strip. Each of the three known codes logs an
 * analytics event and then asks the screen to push the matching screen with a result listener.
 * Pushes go through pushScreen, so taps made while another push is pending are dropped.
 */
package chargemap.auto

import androidx.car.app.model.OnClickListener
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.carsearch.SearchScreen
import app.car.favorites.FavoritesScreen
import app.filter.ui.FilterScreen
import nearbystations.NearbyStationsScreen

/**
 * Maps a row or strip code to a screen: 0 nearby, 1 favorites, 2 filter, anything else search.
 * Each result listener code must match the branch ScreenResultListener uses for that screen.
 */
class StationListClickListener(
    private val screen: PointOfInterestScreen,
    private val action: Int
) : OnClickListener {
    override fun onClick() {
        when (action) {
            0 -> {
                // The one-element array only yields the provider; inside apply, this is that
                // provider, used both to log the event and to record its params.
                arrayOf(AnalyticsProvider.FIREBASE)[0].apply {
                    this.service.logEvent(null, """aa_nearby_tap""")
                    Tracking.recordEventParams("""aa_nearby_tap""", this, null)
                }
                // Nearby stations reports back under result code 1 and favorites under code 0, the
                // reverse of their click codes.
                screen.pushScreen(
                    NearbyStationsScreen(screen.carContext),
                    ScreenResultListener(
                        screen,
                        action = 1
                    )
                )
            }
            1 -> {
                arrayOf(AnalyticsProvider.FIREBASE)[0].apply {
                    this.service.logEvent(null, """aa_favorites_tap""")
                    Tracking.recordEventParams("""aa_favorites_tap""", this, null)
                }
                screen.pushScreen(
                    FavoritesScreen(screen.carContext),
                    ScreenResultListener(screen, 0)
                )

            }
            2 -> {
                arrayOf(AnalyticsProvider.FIREBASE)[0].apply {
                    this.service.logEvent(null, """aa_filter_tap""")
                    Tracking.recordEventParams("""aa_filter_tap""", this, null)
                }
                // Filter uses result code 2, where string results open the detail or power screens
                // and a Pair applies a filter.
                screen.pushScreen(
                    FilterScreen(screen.carContext),
                    ScreenResultListener(
                        screen,
                        action = 2
                    )
                )
            }
            // Result code 5 opens the stations around the place the search hands back.
            else -> screen.pushScreen(
                SearchScreen(screen.carContext),
                ScreenResultListener(screen, 5)
            )
        }
    }
}
