package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa

import androidx.lifecycle.viewModelScope
import app.booking.ProfileActions
import app.bridge.DelegateHolder
import app.coroutines4.NoticeEvents
import app.personaldata.PersonalDataFormViewModel
import app.payment.contract.EngageContractFunction
import app.resources.StringResources
import sellator.MarkerFilter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.bravara.ev.R
import app.payment.contract.EngageContractParams
import payment2.SepaDetails
import app.ui.screens.getErrorMessage
import app.checkbox.AccountHolderInputFieldUiState
import app.checkbox.CheckboxUiState
import app.checkbox.IbanInputFieldUiState

internal class EnterSepaViewModel(
    holder: DelegateHolder,
    private val profileReloader: ProfileActions,
    private val contractEngager: EngageContractFunction,
    private val hinterEventQueue: NoticeEvents,
    private val profileSource: MarkerFilter,
    resourcesProvider: StringResources,
) : PersonalDataFormViewModel(holder, resourcesProvider) {

    private val formState = MutableStateFlow(IbanInputFieldUiState())
    val formStateFlow = formState.asStateFlow()

    private val submitState = MutableStateFlow(AccountHolderInputFieldUiState())
    val submitStateFlow = submitState.asStateFlow()

    private val fieldsState = MutableStateFlow(CheckboxUiState(false, false))
    val fieldsStateFlow = fieldsState.asStateFlow()

    // Emits true when the SEPA data was submitted successfully, false otherwise.
    private val eventChannel = Channel<Boolean>()
    /**
     * receiveAsFlow hands each result to one collector only, so a result is consumed once and
     * never replayed to a later collector.
     */
    val events = eventChannel.receiveAsFlow()

    init {
        applyRules()
    }

    /**
     * The base form reads and updates these mutable states through the three overrides below.
     */
    override fun getInputFlow() = submitState

    override fun getToggleFlow() = fieldsState

    override fun getLengthRuleFlow() = formState

    /**
     * Continue: the checks run in a fixed order (IBAN length, IBAN format, account holder, mandate)
     * and only the first failure records an error. When all pass, the SEPA data is submitted;
     * events tells whether it was stored.
     */
    fun onContinueClick() {
        reset()
        val iban = formState.value.ibanInput
        if (!isLengthValid(iban) || !isValidIban(iban)) {
            formState.update { it.copy(ibanInputError = resources.getString(R.string.validation_rule_invalid_sepa)) }
        } else if (submitState.value.accountHolderInput.isEmpty()) {
            submitState.update { it.copy(accountHolderInputError = "") }
        } else if (!fieldsState.value.checkboxState) {
            fieldsState.value = CheckboxUiState.withCheckboxError(fieldsState.value, true)
        } else {
            setLoading(true)
            viewModelScope.launch { submit() }
        }
    }

    /** The SEPA mandate checkbox; a change clears its error. */
    fun onMandateCheckedChange(checked: Boolean) {
        fieldsState.value = CheckboxUiState(checked, false)
    }

    private suspend fun submit() {
        // The SEPA details become the active payment method of the profile's contract; once they do, the profiles
        // are fetched again (the payment status follows them).
        val contractId = profileSource.profile?.contractInfo?.contractId
        val result = if (contractId == null) {
            // No contract to set the payment method on.
            Result.failure(IllegalStateException())
        } else {
            contractEngager(EngageContractParams(contractId, SepaDetails(submitState.value.accountHolderInput, formState.value.ibanInput)))
                .onSuccess { profileReloader(Unit) }
        }
        // Loading is cleared on both paths before the result event is sent.
        if (result.isFailure) {
            setLoading(false)
            hinterEventQueue.publishError(
                getErrorMessage(result.exceptionOrNull())
                    ?: resources.getString(R.string.error_network_no_connection_message)
            )
            // The channel has no buffer, so the send runs in its own coroutine and submit returns
            // without waiting for a collector.
            viewModelScope.launch { eventChannel.send(false) }
            return
        }
        setLoading(false)
        viewModelScope.launch { eventChannel.send(true) }
    }
}
