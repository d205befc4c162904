/*
 * Runs one view-model action chosen by an integer id. Ids 0 and 1 cancel the stored job, then
 * start and store a new launchTimed job with REFRESH_DELAY that calls fetchChargingSessions: id 0
 * passes showProgress false and id 1 passes true. Id 2 only cancels, and any other id resets the
 * view model.
 */
package app.gardatra

import androidx.lifecycle.viewModelScope
import app.charging.compose.EvveViaUtils
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel

class GardaTraCommand(model: GardaTraViewModel, actionId: Int): ()->Unit {
    private val viewModel = model
    private val actionId = actionId
    override fun invoke() {
        when (actionId) {
            FETCH_CHARGING_SESSIONS_FOREGROUND -> {
                // Cancelling first means the replaced job does not keep running next to the new
                // one.
                viewModel.job?.cancel()
                val job = EvveViaUtils.launchTimed(viewModel.viewModelScope, REFRESH_DELAY, true) {
                    fetchChargingSessions(false, viewModel)
                }
                job.start()
                viewModel.job = job
            }
            FETCH_CHARGING_SESSIONS_BACKGROUND -> {
                viewModel.job?.cancel()
                val job = EvveViaUtils.launchTimed(viewModel.viewModelScope, REFRESH_DELAY, true) {
                    fetchChargingSessions(true, viewModel)
                }
                job.start()
                viewModel.job = job
            }
            CANCEL_ALL_COROUTINES -> {
                viewModel.job?.cancel()
            }
            else -> viewModel.reset()
        }
    }

    companion object {
        private const val FETCH_CHARGING_SESSIONS_FOREGROUND = 0
        private const val FETCH_CHARGING_SESSIONS_BACKGROUND = 1
        private const val CANCEL_ALL_COROUTINES = 2
        private const val REFRESH_DELAY = 30000L
    }
}
