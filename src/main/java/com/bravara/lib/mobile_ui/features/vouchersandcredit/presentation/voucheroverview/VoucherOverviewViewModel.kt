/*
 * Holds the voucher overview screen's state: a load state that starts at Loading, a loading flag,
 * the selected voucher and a channel of one-off events. Construction, and each later call of
 * loadVouchers, launches LoadVouchersBlock in viewModelScope with this model.
 */
package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import charging.ChargingSyncRunner
import androidx.compose.runtime.mutableStateOf
import app.scope.DateConverter
import app.gardatra.ChargingSessionFormatters
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.pricing4.PriceFormatter
import app.theme.repo.VouchersFunction
import app.resources.StringResources
import app.checkout2.ProfileSyncManager
import payment.PaymentUseCase

class VoucherOverviewViewModel(
    profileProvider: ProfileSyncManager,
    val voucherRepository: PaymentUseCase,
    val voucherMapper: VouchersFunction,
    unitConverter: PriceFormatter,
    resourcesProvider: StringResources,
    dateConverter: DateConverter,
    private val voucherCodeProvider: ChargingSyncRunner,
) : ViewModel() {

    /**
     * Starts at Loading: init launches the first load at once.
     */
    internal val overviewState = MutableStateFlow<VoucherOverviewState>(VoucherOverviewState.Loading)
    val overviewStateFlow = overviewState.asStateFlow()

    val loadingState = mutableStateOf(false)

    private val overviewEvents = Channel<VoucherOverviewEvent>()
    /**
     * Each event is delivered once, to a single collector.
     */
    val overviewEventFlow = overviewEvents.receiveAsFlow()

    /**
     * Built once from the injected formatters and kept for the model's lifetime.
     */
    internal val voucherListMapper =
        ChargingSessionFormatters(resourcesProvider, dateConverter, unitConverter)

    /**
     * Starts with no selection.
     */
    private val selectedVoucherState = MutableStateFlow<Any?>(null)
    val selectedVoucherStateFlow = selectedVoucherState.asStateFlow()

    init {
        loadVouchers()
    }

    fun loadVouchers() {
        // Every call starts a new coroutine, and a load that is already running is not cancelled.
        viewModelScope.launch(block = LoadVouchersBlock(this))
    }
}
