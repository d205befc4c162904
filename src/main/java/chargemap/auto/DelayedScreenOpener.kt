/*
 * Opens a follow-up screen after a short pause: code 0 pushes favorites and code 1 pushes nearby
 * stations after 100 ms, while any other code only clears pushInProgress after 250 ms.
 */
package chargemap.auto

import app.car.favorites.FavoritesScreen
import nearbystations.NearbyStationsScreen
import kotlinx.coroutines.delay

suspend fun delayedOpen(
    screen: PointOfInterestScreen,
    activeAction: Int
) {
    // Codes 0 and 1 push with their own result code again, so each matching result repeats this
    // step.
    when (activeAction) {
        0 -> {
            delay(100)
            screen.pushScreen(
                FavoritesScreen(screen.carContext),
                ScreenResultListener(screen, 0)
            )

        }
        1 -> {
            delay(100)
            screen.pushScreen(
                NearbyStationsScreen(screen.carContext),
                ScreenResultListener(
                    screen = screen,
                    action = 1
                )
            )

        }
        else -> {
            delay(timeMillis = 250)
            screen.pushInProgress = false
        }
    }
}
