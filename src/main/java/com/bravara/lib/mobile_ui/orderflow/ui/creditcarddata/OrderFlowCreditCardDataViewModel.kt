package com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.screens.getErrorMessage
import checkout.CreditCardVerification
import checkout.HtmlForm
import checkout.StartCreditCardVerification
import checkout.VerificationStatus
import com.bravara.ev.R
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.resources.StringResources
import app.booking.ProfileActions
import creditcard.CreditCardState
import creditcard.EnterCreditCard
import creditcard.InitialCardDataState
import creditcard.PaymentSuccessEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.RedirectResult

class OrderFlowCreditCardDataViewModel(
    private val cardFormSource: OrderSuspendCall,
    private val paymentSource: OrderSuspendCall,
    private val eventSink: ProfileActions,
    private val validationSource: OrderSuspendCall,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(InitialCardDataState)
    val uiState: StateFlow<InitialCardDataState> = mutableUiState.asStateFlow()

    /**
     * Card state starts as PaymentSuccessEvent until setCardState replaces it.
     */
    private val mutableCardState = MutableStateFlow<CreditCardState>(PaymentSuccessEvent)
    val cardState: StateFlow<CreditCardState> = mutableCardState.asStateFlow()

    /**
     * With no buffer, send suspends until the screen collects. Each event reaches one collector
     * only.
     */
    private val events = Channel<Any?>(Channel.RENDEZVOUS)
    val eventFlow = events.receiveAsFlow()

    val PAYMENT_METHOD_VERIFICATION_URL =
        "https://api.charging.example/engage-appapi/api/app/payment-method-verification"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pendingUrl: String

    fun setCardState(state: CreditCardState) {
        mutableCardState.value = state
    }

    /** True while the card form could not be loaded (the step offers a retry). */
    private val mutableFormFailed = MutableStateFlow(false)
    val formFailed: StateFlow<Boolean> = mutableFormFailed.asStateFlow()

    /** True while the payment provider or the backend is processing the card (processing dialog). */
    private val mutableDialogState = MutableStateFlow(false)
    val dialogState: StateFlow<Boolean> = mutableDialogState.asStateFlow()

    init {
        fetchVerificationForm()
    }

    /** Loads the payment provider's card form (HTML) through the order service. */
    fun fetchVerificationForm(): Job = viewModelScope.launch {
        mutableFormFailed.value = false
        mutableCardState.value = PaymentSuccessEvent
        cardFormSource(null)
            .onSuccess { form -> mutableCardState.value = EnterCreditCard((form as HtmlForm).value) }
            .onFailure { mutableFormFailed.value = true }
    }

    /** The form page has loaded: it is shown. */
    fun notifyWebViewFinished() {
        val form = mutableCardState.value as? EnterCreditCard ?: return
        mutableCardState.value = form.copy(creditCardFormHtmlVisibility = true)
    }

    /** The form reports that the payment provider is checking the card (or has answered). */
    fun updateLoadingDialogState(processing: Boolean) {
        mutableDialogState.value = processing
    }

    /**
     * The payment provider accepted the card and returned its pseudo card number: the backend starts
     * the card's verification. A challenge URL means the card asks for a 3-D Secure challenge first;
     * without one the card is stored right away.
     */
    fun registerCreditCard(verification: StartCreditCardVerification) {
        viewModelScope.launch {
            mutableDialogState.value = true
            val result = validationSource(verification)
            val challengeUrl = (result.getOrNull() as CreditCardVerification?)?.challengeUrl
            if (result.isFailure) {
                showError(result.exceptionOrNull())
                mutableDialogState.value = false
            } else if (!challengeUrl.isNullOrEmpty()) {
                pendingUrl = challengeUrl
                val form = mutableCardState.value as? EnterCreditCard
                if (form != null) {
                    mutableCardState.value = form.copy(
                        challengeRedirectHtml = challengeUrl,
                        challengeRedirectHtmlVisibility = true
                    )
                }
                mutableDialogState.value = false
            } else {
                storeCreditCard()
            }
        }
    }

    /** The challenge page ended on one of the payment provider's redirect pages. */
    fun handlePayOneRedirectAction(action: RedirectResult) {
        val form = mutableCardState.value as? EnterCreditCard
        if (form != null) {
            mutableCardState.value = form.copy(challengeRedirectHtmlVisibility = false)
        }
        when (action) {
            RedirectResult.SUCCESS -> viewModelScope.launch { storeCreditCard() }
            RedirectResult.GO_BACK -> Unit
            RedirectResult.FAILURE ->
                hinterEventQueue.publishError(resourcesProvider.getString(R.string.error_network_generic_message))
        }
    }

    /**
     * Stores the verified card as the order's payment method. Only a verified card moves the flow on;
     * a refused or unknown answer keeps the user on the form with an error.
     */
    private suspend fun storeCreditCard() {
        mutableDialogState.value = true
        val result = paymentSource(Unit)
        mutableDialogState.value = false
        if (result.getOrNull() == VerificationStatus.VERIFIED) {
            events.send(PaymentSuccessEvent)
        } else {
            showError(result.exceptionOrNull())
        }
    }

    private fun showError(error: Throwable?) {
        hinterEventQueue.publishError(
            error?.let { getErrorMessage(it) }
                ?: resourcesProvider.getString(R.string.error_network_generic_message)
        )
    }
}
