/*
 * Holds the order summary screen's state, which starts as loading and becomes SummarySuccess once
 * loadSummary reads the order. The checkbox handlers edit the UI model only while the state is
 * SummarySuccess, and calls before that are ignored. onOrderClick sends the accepted flags to the
 * order service and shows loading until it answers. On success it sends the tariff name as a
 * one-time event. On failure it publishes an error message.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.summary

import androidx.lifecycle.ViewModel
import app.bridge.DelegateHolder
import app.coroutines4.NoticeEvents
import app.booking.ProfileActions
import app.legaldocument.LegalDocumentRepository
import app.order2.OrderSuspendCall
import app.orderflow.OrderFlowSummaryAction
import app.orderflow.SummaryLoading
import app.orderflow.SummaryState
import app.orderflow.SummarySuccess
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import checkout.ConfirmOrderRequest
import checkout.OrderFlowSummary
import app.summary.TariffDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class OrderFlowSummaryViewModel(
    private val customerRepository: OrderSuspendCall,
    val contractRepository: OrderSuspendCall,
    val configProvider: DelegateHolder,
    val resourcesProvider: StringResources,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
    private val orderSummaryMapper: ProfileActions,
    private val legalDocumentRepository: LegalDocumentRepository,
    private val hinterEventQueue: NoticeEvents
) : ViewModel() {
    /**
     * Starts loading, and every handler below returns without effect until this holds
     * SummarySuccess.
     */
    val mutableState = MutableStateFlow<SummaryState>(SummaryLoading)
    val state = mutableState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until the screen collects, and receiveAsFlow delivers
     * each name to a single collector once.
     */
    private val eventChannel = Channel<String>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Starts only on first access, then runs in viewModelScope and is cancelled with it; later
     * reads share the same Deferred.
     */
    private val legalDocuments by lazy { viewModelScope.async { legalDocumentRepository.getLegalDocuments() } }

    init {
        OrderFlowSummaryAction(this, 0).invoke()
    }

    /**
     * Reads the order as the service holds it after the earlier steps. A failed read leaves the
     * summary loading.
     */
    suspend fun loadSummary() {
        // A successful result of any other type also returns early and leaves the state loading.
        val summary = customerRepository(Unit).getOrNull() as? OrderFlowSummary ?: return
        // Only the tariff name is carried into the UI model, and showLoading is cleared
        // explicitly.
        mutableState.value = SummarySuccess(
            TariffDetails(TariffDetails.Tariff(TariffDetails.Info(summary.tariff.name))),
            showLoading = false,
        )
    }

    fun onLegalDocumentCheckedChange(isChecked: Boolean, type: LegalDocumentType) {
        val value = mutableState.value
        if (value is SummarySuccess) {
            val details = value.orderFlowSummaryUiModel
            // The when is exhaustive over the enum, so a new document type needs its own branch
            // here.
            val newDetails = when (type) {
                LegalDocumentType.TERMS -> details.copy(isTermsAccepted = isChecked)
                LegalDocumentType.CANCELLATION -> details.copy(isCancellationAccepted = isChecked)
                LegalDocumentType.DATA_PROTECTION -> details.copy(isDataProtectionAccepted = isChecked)
            }
            mutableState.value = value.copy(orderFlowSummaryUiModel = newDetails)
        }
    }

    // Checking an option also hides its error.
    fun onOptionCheckedChange(isPrimaryOption: Boolean, isChecked: Boolean) {
        val value = mutableState.value
        if (value is SummarySuccess) {
            val details = value.orderFlowSummaryUiModel
            mutableState.value = value.copy(
                orderFlowSummaryUiModel = if (isPrimaryOption) {
                    details.copy(isPrimaryOptionChecked = isChecked, isPrimaryOptionErrorShown = false)
                } else {
                    details.copy(isSecondaryOptionChecked = isChecked, isSecondaryOptionErrorShown = false)
                }
            )
        }
    }

    /**
     * Order: the accepted terms and the primary option (the value replacement waiver) go with the
     * order confirmation. While it runs the summary shows that
     * it is loading; once the order service confirmed it, the ordered tariff's name is sent as the
     * event that ends the flow. A failed confirmation shows its message as a hint.
     */
    fun onOrderClick() {
        // Ignored before the summary has loaded.
        val current = mutableState.value as? SummarySuccess ?: return
        // The flags sent are those captured here, before the request starts.
        val details = current.orderFlowSummaryUiModel
        mutableState.value = current.copy(showLoading = true)
        viewModelScope.launch {
            val result = contractRepository(ConfirmOrderRequest(details.isTermsAccepted, details.isPrimaryOptionChecked))
            // State returns to the snapshot taken before the request, with showLoading cleared.
            mutableState.value = current.copy(showLoading = false)
            if (result.isSuccess) {
                // A missing tariff name is sent as an empty string, and this suspends until the
                // screen collects it.
                eventChannel.send(details.tariff.info.name.orEmpty())
            } else {
                // Falls back to the generic no-connection text when there is no exception or
                // getErrorMessage yields null.
                hinterEventQueue.publishError(
                    result.exceptionOrNull()?.getErrorMessage()
                        ?: resourcesProvider.getString(R.string.error_network_no_connection_message)
                )
            }
        }
    }

    /**
     * Chooses which acceptance flag onLegalDocumentCheckedChange updates.
     */
    enum class LegalDocumentType {
        TERMS,
        CANCELLATION,
        DATA_PROTECTION
    }
}
