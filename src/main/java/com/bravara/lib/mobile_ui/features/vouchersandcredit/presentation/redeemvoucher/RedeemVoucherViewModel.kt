package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.redeemvoucher

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
}
