/*
 * Adds or removes one station as a favourite through the view model's use cases, then updates the
 * card to match. invoke ignores its scope and calls perform. On success the favourites service is
 * updated, the load state becomes COMPLETED and the heart icon changes; on failure the state
 * becomes FAILED. Every path ends by re-enabling checkBinding.
 */
package app.charging.stations

import android.view.View
import com.bravara.ev.R
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.base.LoadState
import kotlinx.coroutines.CoroutineScope

class FavoriteToggleAction(
    private val viewModel: FavoritesViewModel2,
    private val stationId: Int,
    private val checkBinding: View,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = perform()

    // mode 0: add favorite, else: remove favorite

    suspend fun perform() {
        // Any mode other than 0, for example 1 or -1, takes the remove branch.
        if (mode == 0) {
            // Call add-favorite use case
            val result = viewModel.addToFavoritesUseCase.runCatchingSuspend(stationId)
            // A failed result takes the failure branch; every other result counts as
            // success.
            if (result.isSuccess) {
                // Success: update local favorites state
                viewModel.favoritesService.select(viewModel.station)

                // Only adding logs analytics; the same event key goes both to the Adjust
                // provider's service and to Tracking.
                val analytics = AnalyticsProvider.ADJUST
                analytics.service.logEvent(null, "yt15pz")
                Tracking.recordEventParams("yt15pz", analytics, null)

                viewModel.setLoadState(LoadState.COMPLETED)
                viewModel.favoriteIcon.set(viewModel.context.getDrawable(R.drawable.ic24_fav_filled))
                checkBinding.isEnabled = true
            } else {
                result.exceptionOrNull()
                viewModel.setLoadState(LoadState.FAILED)
                checkBinding.isEnabled = true
            }
        } else {
            // Remove-favorite branch
            val result = viewModel.removeFromFavoritesUseCase.runCatchingSuspend(stationId)
            // Removal mirrors adding, but it deselects the station, shows the outline icon and
            // logs no event.
            if (result.isSuccess) {
                viewModel.favoritesService.deselect(viewModel.station)
                viewModel.setLoadState(LoadState.COMPLETED)
                viewModel.favoriteIcon.set(viewModel.context.getDrawable(R.drawable.ic24_fav))
                checkBinding.isEnabled = true
            } else {
                result.exceptionOrNull()
                viewModel.setLoadState(LoadState.FAILED)
                checkBinding.isEnabled = true
            }
        }
    }
}
