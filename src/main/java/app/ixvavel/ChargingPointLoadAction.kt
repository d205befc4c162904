/*
 * Loads one charging point through the view model's station repository and writes the result into
 * the view model's shared state. run() first marks the loader as busy. On success it hands the
 * loaded data to onIxvaVelLoaded on the main dispatcher. On failure it clears both busy flags,
 * stores the error details and queues an error event.
 */
package app.ixvavel

import app.auth.errors.ErrorInfo
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ChargingPointLoadAction(
    private val viewModel: IxvaVelOverviewViewModel,
    private val chargingPointId: Int,
    private val refresh: Boolean
) {
    /**
     * Suspends until the repository call finishes, so it must be called from a coroutine.
     */
    suspend fun run() {

        // refresh picks the indicator: true sets only isRefreshing, and false sets only isLoading.
        viewModel.state.update { currentState ->
            currentState.copy(
                contentLoaderState = currentState.contentLoaderState.copy(
                    isLoading = !refresh,
                    isRefreshing = refresh
                )
            )
        }
        // Every failure posts the no-connection message.
        viewModel.stationRepository.runCatchingSuspend(chargingPointId).fold(
            onSuccess = { ixvaVel ->
                withContext(Dispatchers.Main) {
                    // Runs on Dispatchers.Main, and this branch leaves the loading flags as they
                    // are.
                    viewModel.onIxvaVelLoaded(ixvaVel)
                }
            },
            onFailure = { error ->
                viewModel.state.update { currentState ->
                    currentState.copy(
                        contentLoaderState = currentState.contentLoaderState.copy(
                            isLoading = false,
                            isRefreshing = false,
                            errorMessage = error.getErrorMessage(),
                            authError = error.getAuthErrorOrNull()
                        )
                    )
                }
                viewModel.hinterEventQueue.publishError(viewModel.resourcesProvider.getString(R.string.error_network_no_connection_message))

            }
        )


    }
}
