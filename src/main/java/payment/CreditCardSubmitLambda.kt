/*
 * Runs the steps of the credit card add flow against the view model's state, services and event
 * channels, chosen by mode. Loading the form stores the contract id that the add step later sends,
 * so mode 0 has to finish before any add. A successful add starts the finishing step in a separate
 * coroutine.
 */
package payment

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel
import creditcard.EnterCreditCard
import creditcard.EnterCreditCardError
import creditcard.Loading
import creditcard.SubmitFinished
import creditcard.PaymentSuccessEvent
import errors.AppError
import kotlinx.coroutines.launch
import logging.AppLogger
import payment2.CreditCardPaymentMethod
import paymentrequest.AddPaymentRequest

/**
 * Coroutine bodies of [EnterCreditCardViewModel]: mode 0 loads the credit card form,
 * mode 1 finishes the flow after a card was added, any other mode adds the entered card.
 */
class CreditCardSubmitLambda(
    private val viewModel: EnterCreditCardViewModel,
    private val mode: Int,
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // Loading is shown before the profile fetch, so the screen never stays on an older
                // state while it waits.
                viewModel.uiState.value = Loading

                val profile = viewModel.payRepository.getProfile()
                val contractId = profile?.contractInfo?.contractId

                // Either a missing profile or a missing contract info ends here with the error
                // state, and no form is fetched.
                if (contractId == null) {
                    AppLogger.info("EnterCreditCardViewModel: Missing contractId")
                    viewModel.uiState.value = EnterCreditCardError
                    return
                }

                // Stored for the add step, which builds its AddPaymentRequest from
                // viewModel.contractId.
                viewModel.contractId = contractId
                val result = viewModel.payOneService.fetchHtmlForm(null)

                if (result.isSuccess) {
                    // Only reached on success, so getOrThrow returns the value and the form HTML
                    // goes into the state.
                    viewModel.uiState.value = EnterCreditCard(result.getOrThrow().value)
                } else {
                    viewModel.uiState.value = EnterCreditCardError
                }
            }
            1 -> {
                val result = viewModel.postPaymentService.fetchHtmlForm(Unit)

                // The outcome does not change what follows: both branches set SubmitFinished and
                // then send PaymentSuccessEvent.
                if (result.isSuccess) {
                    viewModel.updateState(SubmitFinished)
                    viewModel.events.send(PaymentSuccessEvent)
                } else {
                    viewModel.updateState(SubmitFinished)
                    viewModel.events.send(PaymentSuccessEvent)
                }
            }
            else -> {
                val result = viewModel.addPaymentService.fetchHtmlForm(
                    AddPaymentRequest(viewModel.contractId, CreditCardPaymentMethod)
                )

                if (result.isSuccess) {
                    // The array holds one provider, so each call logs the completion event once.
                    for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                        provider.service.logEvent(null, "addPayment_creditCardCompleted")
                        Tracking.recordEvent("addPayment_creditCardCompleted", provider, null)
                    }
                    // The finishing step runs in its own viewModelScope coroutine, so this call
                    // returns without waiting for it.
                    viewModel.viewModelScope.launch {
                        CreditCardSubmitLambda(viewModel, 1).invoke()
                    }
                } else {
                    // The failure is read as an AppError to find a message. When getErrorMessage
                    // gives null, the generic network error text is shown.
                    val error = result.exceptionOrNull() as AppError
                    viewModel.noticeEvents.showError(
                        getErrorMessage(error)
                            ?: viewModel.resourcesProvider.getString(R.string.error_network_generic_message)
                    )
                    // On failure SubmitFinished is set here, after the error notice. On success it
                    // is set by the finishing step.
                    viewModel.updateState(SubmitFinished)
                }
            }
        }
    }
}
