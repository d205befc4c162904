/*
 * Sends a tariff booking or change request through the view model and reacts to the result. On
 * failure it writes initialState back and publishes an error notice. On success it reports an
 * analytics event, sends either an advantage-screen or a changed event depending on withProfile,
 * and writes initialState back after 250 ms. Both paths restore that snapshot, so the caller must
 * pass the state captured before submission.
 */
package app.tariff3

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.auth.errors.ErrorInfo
import app.tariff.BookOrChangeTariffArgs
import app.tariff.Tariff
import app.uistate.UiState
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import kotlinx.coroutines.delay

internal class TariffBookingSubmitBlock(
    private val viewModel: TariffDetailsViewModel,
    private val request: BookOrChangeTariffArgs,
    private val withProfile: Boolean,
    private val initialState: UiState<TariffDetailsUiState>,
) {
    suspend operator fun invoke() {
        // runCatchingSuspend covers only the request. Exceptions thrown inside the onSuccess block
        // below are not caught and propagate out of invoke.
        viewModel.screenComposables.runCatchingSuspend(request)
            .onFailure { throwable ->
                val error = throwable

                // Restore initial state on error
                viewModel.uiState.value = initialState

                // Show error message, falling back to the generic network error
                val errorMessage = error.getErrorMessage()
                viewModel.notices.publishError(
                    errorMessage ?: viewModel.resourceHolder.getString(R.string.error_network_generic_message)
                )
            }
            .onSuccess {
                // Report the order to Adjust
                val provider = AnalyticsProvider.ADJUST
                provider.service.trackEvent("ADJUST_EVENT_TOKEN", emptyMap())
                Tracking.recordEventParams(
                    "ADJUST_EVENT_TOKEN",
                    provider,
                    null
                )

                if (withProfile) {
                    // Throws if initialState holds no TariffDetailsUiState or no tariffDetailsUi,
                    // so with withProfile set the submit must start from a loaded details state.
                    val details = initialState.dataState as TariffDetailsUiState
                    val finalTariff =
                        details.tariffDetailsUi!!.tariff as Tariff

                    // This sends true, whereas the launch block sends false for a partner tariff
                    // reached before any submit.
                    viewModel.events.send(
                        NavigateAdvantageTariffScreen(
                            true,
                            finalTariff
                        )
                    )
                } else {
                    viewModel.events.send(TariffChangedEvent)
                }

                // Restore the initial state after a short delay
                delay(250L)
                // Because events.send may suspend, this reset runs only after the event is
                // accepted and the pause has passed.
                viewModel.uiState.value = initialState
            }
    }
}
