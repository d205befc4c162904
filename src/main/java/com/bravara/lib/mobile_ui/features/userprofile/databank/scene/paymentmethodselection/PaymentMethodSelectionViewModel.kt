/*
 * Builds the list of payment types the user can pick from and publishes it through state. On
 * construction, loadParameters reads parametersJson from the route. If it parses, its
 * nonUsedPayments list is used at once. Otherwise the supported payments are fetched from
 * paymentMethodsRepository in viewModelScope. Both paths end in filterPayments, which is the only
 * place that moves state from Initial to Loaded.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.PartnerProgramFunction
import payment.PaymentUseCase
import androidx.navigation.toRoute
import app.payment5.PaymentMethodsUiState
import app.summary.SummaryRoute
import com.bravara.lib.domain.payment.model.SupportedPayments
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.paymentmethodselection.mapper.NonUsedPaymentsMapper
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PaymentMethodSelectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val paymentMethodsRepository: PaymentUseCase,
    private val customerRepository: PartnerProgramFunction
) : ViewModel() {

    private val mutableState: MutableStateFlow<PaymentMethodsUiState> =
        MutableStateFlow(PaymentMethodsUiState.Initial)
    val state: StateFlow<PaymentMethodsUiState> = mutableState.asStateFlow()
    /**
     * This is declared above the init block on purpose, because Kotlin runs initializers in order
     * and loadParameters uses it during construction; below init it would still be null.
     */
    private val jsonMapper = NonUsedPaymentsMapper(Gson())

    init {
        loadParameters()
    }

    /**
     * The credit-card check reads the unfiltered input, and the customer lookup runs only when
     * that check passes. For example, [CREDITCARD, ONINVOICE] gives [CREDITCARD] plus the appended
     * type for a matching customer. Empty input gives Loaded(empty).
     */
    fun filterPayments(payments: List<SupportedPayments.SupportedPaymentType>) {
        val filteredList =
            payments.filter { it.name != "ONINVOICE" }
        val mappedList = filteredList.toMutableList()
        // ADAC customers can additionally pay with ADAC Pay when credit cards are supported
        if (payments.contains(SupportedPayments.SupportedPaymentType.CREDITCARD) &&
            customerRepository(Unit) == "ADAC"
        ) {
            mappedList.add(SupportedPayments.SupportedPaymentType.ADAC_PAY)
        }
        // This overwrites whatever state was there, so if this runs more than once, the last call
        // wins.
        mutableState.value = PaymentMethodsUiState.Loaded(mappedList)
    }

    fun loadParameters() {
        val parametersJson =
            savedStateHandle.toRoute<SummaryRoute>().parametersJson
        val parameters =
            if (parametersJson != null) {
                // Any parsing exception counts as missing parameters and falls back to the
                // repository.
                try {
                    jsonMapper.mapFromJson(parametersJson)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        // Parsed parameters take priority, and this path sets state before the constructor
        // returns.
        if (parameters != null) {
            filterPayments(parameters.nonUsedPayments)
        } else {
            viewModelScope.launch {
                // A failed fetch becomes null, so this ends as Loaded(empty).
                filterPayments((paymentMethodsRepository.runCatchingSuspend(Unit).getOrNull() as SupportedPayments?)?.supportedPayments.orEmpty())
            }
        }
    }
}
