package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.screens.getAuthErrorOrNull
import com.bravara.ev.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import voucher3.RedeemVoucher
import buttons.ButtonStyle
import buttons.ButtonType
import androidx.compose.runtime.mutableStateOf
import app.coroutines4.NoticeEvents
import kotlinx.coroutines.flow.MutableStateFlow
import app.theme.repo.VouchersFunction
import app.resources.StringResources
import app.ui.voucher.RedeemVoucherUiState

class RedeemVoucherViewModel(
    savedStateHandle: SavedStateHandle,
    private val voucherRepository: VouchersFunction,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
) : ViewModel() {

    /**
     * Absent or null saved values fall back to an empty string, so the input field then starts
     * blank.
     */
    private val voucherCode: String = savedStateHandle.get<String>("voucherCode") ?: ""

    private val redeemState = MutableStateFlow(
        RedeemVoucherUiState.EMPTY.copy(inputText = voucherCode)
    )
    val redeemStateFlow = redeemState

    /**
     * The action button starts enabled and not loading.
     */
    val redeemActionState = mutableStateOf(
        ButtonStyle(
            type = ButtonType.PRIMARY,
            fillMaxWidth = true,
            enabled = true,
            loading = false
        )
    )

    /**
     * Runs once for each new instance of this model, not on every screen visit.
     */
    init {
        val analyticsProvider = AnalyticsProvider.ADJUST
        // The same token is logged on the provider's service and also passed to Tracking.
        analyticsProvider.getService().logEvent(null, "ADJUST_EVENT_TOKEN")
        Tracking.recordEventParams("ADJUST_EVENT_TOKEN", analyticsProvider, null)
    }

    /** The input field reports every edit here. */
    fun updateInputField(text: String) {
        redeemState.update { it.copy(inputText = text) }
    }

    /**
     * Redeems the code in the input field. On success the voucher is tracked, the screen is told to
     * go back to the overview and a success hint is shown. A failure without a backend error shows
     * the no-connection hint; otherwise the backend's message (or an empty one) goes under the field.
     */
    fun redeemVoucherClick() {
        viewModelScope.launch {
            // Clears an earlier error, then shows the loading state.
            redeemState.update { it.copy(isLoading = true, errorMessage = null) }
            // The code is read after the loading update, so the value sent is whatever the state
            // holds at that moment.
            val code = redeemState.value.inputText
            val result = voucherRepository.runCatchingSuspend(RedeemVoucher(code))
            if (result.isSuccess) {
                val params = mapOf("voucherCode" to code)
                val provider = AnalyticsProvider.ADJUST
                provider.getService().trackEvent("5gjmdk", params)
                Tracking.recordEventParams("5gjmdk", provider, params)
                redeemState.update { it.copy(isLoading = false, navigateToOverview = true) }
                hinterEventQueue.publishSuccess(resourcesProvider.getString(R.string.add_voucher_hinter_success_text))
            } else {
                val authError = getAuthErrorOrNull(result.exceptionOrNull())
                if (authError == null) {
                    hinterEventQueue.publishError(resourcesProvider.getString(R.string.error_network_no_connection_message))
                    redeemState.update { it.copy(isLoading = false) }
                } else {
                    redeemState.update { it.copy(isLoading = false, errorMessage = authError.message ?: "") }
                }
            }
        }
    }

    /** The screen has gone back to the overview: the request is consumed. */
    fun onNavigatedToOverview() {
        redeemState.update { it.copy(navigateToOverview = false) }
    }
}
