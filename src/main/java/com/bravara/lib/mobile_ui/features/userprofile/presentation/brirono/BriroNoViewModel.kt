/*
 * Shows the user's active tariff with its lowest price per kWh, its base fee, a booked follow-up
 * tariff and the contract's end date. The state flow starts with an all-null tariff state and a
 * refresh callback, and construction starts the first load at once. Each load resets the content
 * loader, fetches once, and then either stores the data and tells the loader to show it, or hands
 * the loader an error. A hint is published only after a successful load and only when the caller
 * asked for one.
 */
package com.bravara.lib.mobile_ui.features.userprofile.presentation.brirono

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sellator.MarkerFilter
import app.scope.DateConverter
import app.coroutines4.NoticeEvents
import hint.HintData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.brirono.BriroNoCallback
import app.brirono.BriroNoUiState
import app.pricing4.PriceFormatter
import app.booking.TariffsLoader
import app.resources.StringResources
import app.format.DateFormatType
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import app.tariff2.BookedTariff
import kotlinx.coroutines.flow.update
import model.ActiveTariffData
import usecase.ErrorAction
import usecase.ResetEvent
import usecase.ShowPointsOfInterestAction
import app.uistate.UiState

class BriroNoViewModel(
    val resourcesProvider: StringResources,
    private val tariffRepository: TariffsLoader,
    private val tariffMapper: MarkerFilter,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    val hinterEventQueue: NoticeEvents,
) : ViewModel() {

    /**
     * Starts without tariff data, so the screen can bind before the first answer arrives.
     */
    val uiState: MutableStateFlow<UiState<BriroNoUiState?>> = run {
        val emptyState = BriroNoUiState(null, null, null, null, null, null)
        val callback = BriroNoCallback(this, 3)
        MutableStateFlow(UiState(dataState = emptyState, refresh = callback))
    }

    init {
        loadData(this)
    }

    fun loadData(forceRefresh: Boolean) = loadData(this, forceRefresh)

    /** After a tariff was booked or cancelled: reloads the tariff, then shows the hint. */
    suspend fun handleTariffResult(hint: HintData, result: Pair<*, *>, forceRefresh: Boolean) {
        load(hint, forceRefresh)
    }

    /**
     * Loads the active and the booked tariff. The loader shows its progress first, then the tariff
     * or the error.
     */
    suspend fun load(hint: HintData, forceRefresh: Boolean) {
        // The reset goes through the loader before the fetch, so the progress shows first; the
        // same forceRefresh reaches every applyEvent of this load.
        uiState.update { it.copy(contentLoaderState = it.contentLoaderState.applyEvent(forceRefresh, ResetEvent())) }
        tariffRepository.runCatchingSuspend(Unit).onSuccess { result ->
            val data = result as ActiveTariffData
            val tariff = data.activeTariff
            // With no active tariff, the price and fee texts are null too; both dates are printed
            // in DDMMYYYY form.
            val state = BriroNoUiState(
                tariff = tariff,
                minPriceText = tariff?.contractParameters?.lowestPrice()?.let { PriceFormatter.priceOf(it) }?.amountPerKwh,
                baseFeeText = tariff?.contractParameters?.baseFeeInCents?.let { unitConverter.formatEuroCents(it) },
                temporaryReduction = null,
                bookedTariff = data.bookedTariff?.let {
                    BookedTariff(it.tariffId, it.name, dateConverter.formatIsoDate(it.possibleStartDate, DateFormatType.DDMMYYYY))
                },
                expirationDateText = tariffMapper.profile?.contractInfo?.lastContractDate?.let {
                    dateConverter.formatIsoDate(it, DateFormatType.DDMMYYYY)
                },
            )
            // The data is stored before the hint below is published, so the hint follows the
            // tariff already on screen.
            uiState.update {
                it.copy(dataState = state, contentLoaderState = it.contentLoaderState.applyEvent(forceRefresh, ShowPointsOfInterestAction(state)))
            }
            if (hint.showHint) {
                hint.tariffChangeFlowState?.let { hinterEventQueue.publishSuccess(it) }
            }
        }.onFailure { error ->
            uiState.update {
                // Only the loader state changes here: dataState keeps whatever an earlier load put
                // there.
                it.copy(contentLoaderState = it.contentLoaderState.applyEvent(forceRefresh, ErrorAction(getErrorMessage(error), getAuthErrorOrNull(error))))
            }
        }
    }

    companion object {
        /**
         * Every call launches its own coroutine in viewModelScope, and an earlier load is not
         * cancelled. The hint is always off here, so only handleTariffResult can show one.
         */
        @JvmStatic
        fun loadData(model: BriroNoViewModel, forceRefresh: Boolean = false) {
            val hintData = HintData(showHint = false, tariffChangeFlowState = null)
            model.viewModelScope.launch { model.load(hintData, forceRefresh) }
        }
    }
}
