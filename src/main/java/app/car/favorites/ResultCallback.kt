/*
 * Routes a screen result back to FavoritesScreen by type. For type 0 the result is cast to
 * ErrorAction, and TryAgain reloads favourites at the screen's last location. Any other type
 * passes the "PointOfInterestsScreen" marker to screen.d().c.
 */
package app.car.favorites

import androidx.car.app.y_2
import app.auto.screen.ErrorAction

class ResultCallback(
    private val screen: FavoritesScreen,
    private val type: Int
) : y_2 {

    override fun j(result: Any?) {
        when (type) {
            // Result of the error screen
            0 -> {
                // A null result, or one that is not an ErrorAction, makes this cast throw.
                when (result as ErrorAction) {
                    ErrorAction.TryAgain -> screen.loader.updateLocation(screen.lastLocation)
                    ErrorAction.Logout -> screen.d().a()
                }
            }

            else -> {
                screen.d().c("PointOfInterestsScreen")
            }
        }
    }
}
