package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.ProfileActions
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.payment.contract.EngageContractFunction
import app.resources.StringResources
import sellator.MarkerFilter
import creditcard.CreditCardState
import creditcard.PaymentResult
import creditcard.PaymentSuccessEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.payment.contract.CreditCardVerificationParams
import app.payment.contract.EngageContractParams
import app.ui.screens.getErrorMessage
import checkout.HtmlForm
import checkout.StartCreditCardVerification
import com.bravara.ev.R
import creditcard.CreditCardVerificationForContractRequest
import creditcard.EnterCreditCard
import payment2.CreditCard
import payment2.CreditCardVerificationResponse
import unnamed.RedirectResult

class EnterCreditCardViewModel(
    private val profileSource: MarkerFilter,
    private val payOneService: OrderSuspendCall,
    private val cardValidator: EngageContractFunction,
    private val contractEngager: EngageContractFunction,
    private val profileReloader: ProfileActions,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
) : ViewModel() {

    /**
     * Exposed as mutable and starts as Idle. uiStateFlow is the read-only view of the same state.
     */
    val uiState: MutableStateFlow<CreditCardState> = MutableStateFlow(CreditCardState.Idle)
    val uiStateFlow: StateFlow<CreditCardState> = uiState.asStateFlow()

    /**
     * Starts as Idle. Each setResult replaces the previous result.
     */
    private val resultState = MutableStateFlow<PaymentResult>(PaymentSuccessEvent.Idle)
    val resultStateFlow = resultState.asStateFlow()

    var pseudoCardPan: String? = null
    // channel
    private val eventChannel = Channel<Any>()
    /**
     * Each event reaches only one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    val PAYMENT_METHOD_VERIFICATION_URL =
        "https://api.charging.example/engage-appapi/api/app/payment-method-verification"

    /** The profile's contract, whose payment method the card becomes (read when the form loads). */
    var contractId: String? = null

    /** True while the card form could not be loaded (the screen offers a retry). */
    private val mutableFormFailed = MutableStateFlow(false)
    val formFailed: StateFlow<Boolean> = mutableFormFailed.asStateFlow()

    /** True while the payment provider or the backend is processing the card (processing dialog). */
    private val mutableDialogState = MutableStateFlow(false)
    val dialogState: StateFlow<Boolean> = mutableDialogState.asStateFlow()

    /**
     * The service is initialised once per ViewModel instance.
     */
    init {
        fetchVerificationForm()
    }

    /**
     * Loads the payment provider's card form (HTML). Without a contract on the profile there is
     * nothing to add the card to, and the form counts as not loaded.
     */
    fun fetchVerificationForm(): Job = viewModelScope.launch {
        mutableFormFailed.value = false
        uiState.value = CreditCardState.Idle
        contractId = profileSource.profile?.contractInfo?.contractId
        if (contractId == null) {
            mutableFormFailed.value = true
            return@launch
        }
        payOneService(null)
            .onSuccess { form -> uiState.value = EnterCreditCard((form as HtmlForm).value) }
            .onFailure { mutableFormFailed.value = true }
    }

    /** The form page has loaded: it is shown. */
    fun notifyWebViewFinished() {
        val form = uiState.value as? EnterCreditCard ?: return
        uiState.value = form.copy(creditCardFormHtmlVisibility = true)
    }

    /** The form reports that the payment provider is checking the card (or has answered). */
    fun updateLoadingDialogState(processing: Boolean) {
        mutableDialogState.value = processing
    }

    /**
     * The payment provider accepted the card and returned its pseudo card number: the contract's
     * card verification starts. A challenge URL means the card asks for a 3-D Secure challenge
     * first; without one the card is set up right away.
     */
    fun registerCreditCard(verification: StartCreditCardVerification) {
        val id = contractId ?: return
        pseudoCardPan = verification.pseudoCreditCardNumber
        viewModelScope.launch {
            mutableDialogState.value = true
            val result = cardValidator(
                CreditCardVerificationParams(id, CreditCardVerificationForContractRequest(verification.pseudoCreditCardNumber))
            )
            val challengeUrl = (result.getOrNull() as CreditCardVerificationResponse?)?.challengeUrl
            if (result.isFailure) {
                showError(result.exceptionOrNull())
                mutableDialogState.value = false
            } else if (!challengeUrl.isNullOrEmpty()) {
                val form = uiState.value as? EnterCreditCard
                if (form != null) {
                    uiState.value = form.copy(challengeRedirectHtml = challengeUrl, challengeRedirectHtmlVisibility = true)
                }
                mutableDialogState.value = false
            } else {
                finishCreditCardSetup()
            }
        }
    }

    /** The challenge page ended on one of the payment provider's redirect pages. */
    fun handlePayOneRedirectAction(action: RedirectResult) {
        val form = uiState.value as? EnterCreditCard
        if (form != null) {
            uiState.value = form.copy(challengeRedirectHtmlVisibility = false)
        }
        when (action) {
            RedirectResult.SUCCESS -> viewModelScope.launch { finishCreditCardSetup() }
            RedirectResult.GO_BACK -> setResult(PaymentSuccessEvent)
            RedirectResult.FAILURE -> {
                setResult(PaymentSuccessEvent)
                hinterEventQueue.publishError(
                    resourcesProvider.getString(R.string.payment_method_selection_credit_card_notification_challenge_failed_title)
                )
            }
        }
    }

    /** The verified card becomes the contract's payment method; the profiles are fetched again (the payment status
     *  follows them), then the screen is done. */
    suspend fun finishCreditCardSetup() {
        val id = contractId ?: return
        mutableDialogState.value = true
        val result = contractEngager(EngageContractParams(id, CreditCard))
        mutableDialogState.value = false
        if (result.isSuccess) {
            profileReloader(Unit)
            eventChannel.send(PaymentSuccessEvent)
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

    /**
     * StateFlow skips a value equal to the current one, so collectors are not notified of an
     * identical result.
     */
    fun setResult(value: PaymentResult) {
        resultState.value = value
    }
}
