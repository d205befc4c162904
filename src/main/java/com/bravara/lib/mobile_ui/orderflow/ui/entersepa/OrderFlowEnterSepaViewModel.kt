package com.bravara.lib.mobile_ui.orderflow.ui.entersepa

import app.checkbox.AccountHolderInputFieldUiState
import app.checkbox.CheckboxUiState
import app.checkbox.IbanInputFieldUiState
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.personaldata.PersonalDataFormViewModel
import app.bridge.DelegateHolder
import app.resources.StringResources
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class OrderFlowEnterSepaViewModel(
    private val dataSource: OrderSuspendCall,
    private val hinterEventQueue: NoticeEvents,
    resourcesProvider: StringResources,
    delegateHolder: DelegateHolder,
) : PersonalDataFormViewModel(delegateHolder, resourcesProvider) {

    private val mutableFormState = MutableStateFlow(IbanInputFieldUiState())
    /**
     * The base form writes through these mutable overrides. The screen reads the same flows
     * through the read-only views below.
     */
    override val ibanFlow: MutableStateFlow<IbanInputFieldUiState>
        get() = mutableFormState

    val formState = mutableFormState.asStateFlow()

    private val mutableBankState = MutableStateFlow(AccountHolderInputFieldUiState())
    override val inputFlow: MutableStateFlow<AccountHolderInputFieldUiState>
        get() = mutableBankState

    val bankState = mutableBankState.asStateFlow()

    /**
     * The checkbox starts with both flags false.
     */
    private val mutableSepaState = MutableStateFlow(CheckboxUiState(false, false))
    override val toggleFlow: MutableStateFlow<CheckboxUiState>
        get() = mutableSepaState

    val sepaState = mutableSepaState.asStateFlow()

    private val events = Channel<Any?>(Channel.RENDEZVOUS)
    val eventFlow = events.receiveAsFlow()

    init {
        // Runs after the flows above are initialised, because property initialisers run in
        // declaration order before this block.
        applyRules()
    }
}
