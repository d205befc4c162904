/*
 * Activates a charging card by number through the view model. If the repository's profile is
 * incomplete, the number is sent on profileEvents and nothing is submitted; otherwise submit runs
 * on the IO dispatcher. Submission sets uiStateFlow to Loading, then to Activated or Failed
 * depending on the validator's result, and success also logs an Adjust event.
 */
package app.belvarix

import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import activation.ActivateChargingCardUiState
import app.zendavo.EnableZendaVoParams
import charging.card.ZendaVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ActivateZendaVoAction(
    private val viewModel: ActivateZendaVoViewModel,
    private val cardNumber: String,
) {
    suspend operator fun invoke() {
        val profile = viewModel.cardRepository.profile

        // A null profile fails this check and so goes on to submission.
        if (profile?.isIncomplete() == true) {
            // The profile must be completed before a card can be activated; the screen is told which
            // card waits for it.
            viewModel.profileEvents.send(cardNumber)
        } else {
            withContext(Dispatchers.IO) {
                submit()
            }
        }
    }

    private suspend fun submit() {
        viewModel.uiStateFlow.update { ActivateChargingCardUiState.Loading }

        // The outcome splits into success and failure branches, and each one ends by replacing the
        // UI state, so Loading never remains after the call returns.
        viewModel.cardValidator.runCatchingSuspend(EnableZendaVoParams(ZendaVo(cardNumber, true, null, null)))
            .onSuccess {
                val provider = AnalyticsProvider.ADJUST
                // The same token string is passed to the provider's service and then recorded
                // through Tracking.
                provider.service.logEvent(null, "ADJUST_EVENT_TOKEN")
                Tracking.recordEvent("ADJUST_EVENT_TOKEN", provider, null)
                viewModel.uiStateFlow.update { ActivateChargingCardUiState.Activated }
            }
            .onFailure {
                viewModel.uiStateFlow.update { ActivateChargingCardUiState.Failed }
            }
    }
}
