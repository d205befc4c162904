/*
 * Routes the result of a screen pushed from PointOfInterestScreen by the code the listener was
 * created with. String results from favorites, nearby and filter either reopen that screen or move
 * on to another one. Filter, Pair and PlaceToSearch results are applied or opened on the parent
 * screen.
 */
package chargemap.auto

import androidx.car.app.OnScreenResultListener
import app.carsearch.PlaceToSearch
import app.carsearch2.PlaceSearchScreen
import app.zalrilia.PowerFilterScreen
import com.bravara.lib.domain.commons.filtering.Filter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ScreenResultListener(
    private val screen: PointOfInterestScreen,
    private val action: Int
) : OnScreenResultListener {
    override fun onScreenResult(result: Any?) {
        when (action) {
            // Only this exact string reopens favorites; null or any other value leads to nothing
            // further.
            0 -> if (result == "FavoritesScreen") {
                screen.lifecycleScope.launch {
                    delayedOpen(screen = screen, activeAction = 0)
                }
            }
            1 -> when(result) {
                "EmptyScreen" -> screen.showEmptyState()
                "NearbyStationsScreen" -> {
                    screen.lifecycleScope.launch {
                        delayedOpen(screen = screen, activeAction = 1)
                    }
                }
                else -> {}
            }
            2 -> if (result != null) {
                when(result) {
                    "filter_detail" -> screen.showEmptyState()
                    "filter_kw" -> {
                        screen.pushScreen(
                            PowerFilterScreen(screen.carContext),
                            ScreenResultListener(
                                screen,
                                action = 3
                            )
                        )
                    }
                    else -> {
                        // Any other result must be a Pair of a Filter and a non-null String plug
                        // id, or the casts throw.
                        val (activeFilter, any) = result as Pair<*, *>
                        screen.applyFilter(activeFilter as Filter, any as String)
                    }
                }
            }
            3 -> {
                if (result != null) {
                    screen.applyFilter(result as Filter, null)
                }
            }
            5 -> if (result != null) {
                // No listener is given, so pushScreen takes its path that clears pushInProgress
                // 250 ms later.
                screen.pushScreen(PlaceSearchScreen(screen.carContext, result as PlaceToSearch), null)
            }
            else -> {
                // Code 4 from showEmptyState lands here; location is re-enabled even when the
                // result is null.
                if (result != null) {
                    screen.applyFilter(result as Filter, null)
                }
                screen.locationEnabled = true

            }
        }
    }
}
