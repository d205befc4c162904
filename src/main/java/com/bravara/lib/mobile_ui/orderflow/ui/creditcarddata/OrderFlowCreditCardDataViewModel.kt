package com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata

import androidx.lifecycle.ViewModel
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.resources.StringResources
import app.booking.ProfileActions
import creditcard.CreditCardState
import creditcard.InitialCardDataState
import creditcard.PaymentSuccessEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class OrderFlowCreditCardDataViewModel(
    private val navigationSource: OrderSuspendCall,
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
}
