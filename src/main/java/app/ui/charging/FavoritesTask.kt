package app.ui.charging

import app.base.LoadState
import app.chargingstations.model.FavouriteStationsRequest
import app.finder.FinderLoadingFailedEvent
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The finder's favourites load (kind 29, the one the finder launches): the favourites near
 * [request]'s position go into the favourites service, then the finder's loading state follows
 * the outcome on the main thread, as with the stations load: no result or a failure marks the
 * load failed and sends the failure event, anything else completes it.
 */
class FavoritesTask(
    private val viewModel: FinderViewModel,
    private val request: FavouriteStationsRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = runCatching { viewModel.favoritesService.loadNearby(request) }
        // loadNearby answers true when the repository gave no result.
        val failed = outcome.getOrDefault(true)
        withContext(Dispatchers.Main) {
            if (failed) {
                viewModel.setLoadingState(LoadState.FAILED)
                viewModel.sendEvent(FinderLoadingFailedEvent())
            } else {
                viewModel.setLoadingState(LoadState.COMPLETED)
            }
        }
    }
}
