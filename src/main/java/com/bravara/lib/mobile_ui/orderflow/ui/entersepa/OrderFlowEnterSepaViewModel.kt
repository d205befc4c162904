package com.bravara.lib.mobile_ui.orderflow.ui.entersepa

import app.checkbox.AccountHolderInputFieldUiState
import app.checkbox.CheckboxUiState
import app.checkbox.IbanInputFieldUiState
import app.coroutines4.NoticeEvents
import app.order2.OrderSuspendCall
import app.personaldata.PersonalDataFormViewModel
import app.bridge.DelegateHolder
import app.resources.StringResources
import app.ui.screens.getErrorMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import checkout.CheckResult
import checkout.EnterSepa
import com.bravara.ev.R

class OrderFlowEnterSepaViewModel(
    private val dataSource: OrderSuspendCall,
    private val hinterEventQueue: NoticeEvents,
    resourcesProvider: StringResources,
    delegateHolder: DelegateHolder,
) : PersonalDataFormViewModel(delegateHolder, resourcesProvider) {

    val mutableFormState = MutableStateFlow(IbanInputFieldUiState())
    /**
     * The base form writes through these mutable overrides. The screen reads the same flows
     * through the read-only views below.
     */
    override fun getLengthRuleFlow(): MutableStateFlow<IbanInputFieldUiState> =
        mutableFormState

    val formState = mutableFormState.asStateFlow()

    val mutableBankState = MutableStateFlow(AccountHolderInputFieldUiState())
    override fun getInputFlow(): MutableStateFlow<AccountHolderInputFieldUiState> =
        mutableBankState

    val bankState = mutableBankState.asStateFlow()

    /**
     * The checkbox starts with both flags false.
     */
    val mutableSepaState = MutableStateFlow(CheckboxUiState(false, false))
    override fun getToggleFlow(): MutableStateFlow<CheckboxUiState> =
        mutableSepaState

    val sepaState = mutableSepaState.asStateFlow()

    private val events = Channel<Any?>(Channel.RENDEZVOUS)
    val eventFlow = events.receiveAsFlow()

    init {
        // Runs after the flows above are initialised, because property initialisers run in
        // declaration order before this block.
        applyRules()
    }

    /** The SEPA mandate checkbox; a change clears its error. */
    fun onMandateCheckedChange(checked: Boolean) {
        mutableSepaState.value = CheckboxUiState(checked, false)
    }

    /**
     * Continue: the checks run in a fixed order (IBAN length, IBAN format, account holder, mandate)
     * and only the first failure records an error. When all pass, the SEPA data is added to the
     * order, and the step moves on once the order service verified it; a refused or failed one
     * keeps the user on the form with an error hint.
     */
    fun onContinueClick() {
        reset()
        val iban = mutableFormState.value.ibanInput
        if (!isLengthValid(iban) || !isValidIban(iban)) {
            // A length failure and a format failure show the same message.
            mutableFormState.update { it.copy(ibanInputError = resources.getString(R.string.validation_rule_invalid_sepa)) }
        } else if (mutableBankState.value.accountHolderInput.isEmpty()) {
            mutableBankState.update { it.copy(accountHolderInputError = "") }
        } else if (!mutableSepaState.value.checkboxState) {
            mutableSepaState.value = CheckboxUiState.withCheckboxError(mutableSepaState.value, true)
        } else {
            val request = EnterSepa(iban, mutableBankState.value.accountHolderInput, mutableSepaState.value.checkboxState)
            setLoading(true)
            viewModelScope.launch {
                val result = dataSource(request)
                setLoading(false)
                if (result.getOrNull() == CheckResult.VERIFIED) {
                    events.send(Unit)
                } else {
                    hinterEventQueue.publishError(
                        result.exceptionOrNull()?.let { getErrorMessage(it) }
                            ?: resources.getString(R.string.error_network_generic_message)
                    )
                }
            }
        }
    }
}
