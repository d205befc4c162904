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

class EnterCreditCardViewModel(
    private val payRepository: MarkerFilter,
    private val payOneService: OrderSuspendCall,
    private val cardValidator: EngageContractFunction,
    private val cardFormatter: EngageContractFunction,
    private val hinterEvents: ProfileActions,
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

    /**
     * The service is initialised once per ViewModel instance.
     */
    init {
        viewModelScope.launch {
            payOneService(Unit)
        }
    }

    /**
     * StateFlow skips a value equal to the current one, so collectors are not notified of an
     * identical result.
     */
    fun setResult(value: PaymentResult) {
        resultState.value = value
    }
}
