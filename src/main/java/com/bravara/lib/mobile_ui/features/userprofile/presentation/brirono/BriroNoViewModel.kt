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
import tasks.LoadTask
import app.uistate.UiState

class BriroNoViewModel(
    private val resourcesProvider: StringResources,
    private val tariffRepository: TariffsLoader,
    private val tariffMapper: MarkerFilter,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    private val hinterEventQueue: NoticeEvents,
) : ViewModel() {

    val uiState: MutableStateFlow<UiState<BriroNoUiState?>> = run {
        // All six fields are null, so the screen starts with no tariff content.
        val emptyState = BriroNoUiState(null, null, null, null, null, null)
        val callback = BriroNoCallback(this, 3)
        MutableStateFlow(UiState(dataState = callback, contentLoaderState = emptyState))
    }

    init {
        // Property initializers and init blocks run in declaration order, so uiState already
        // exists when loading starts here.
        loadData(this)
    }

    companion object {
        @JvmStatic
        fun loadData(model: BriroNoViewModel, forceRefresh: Boolean = false) {
            val hintData = HintData(itemPromotionInterval = false, positioningInfo = null)
            // The load runs in viewModelScope, so it is cancelled when the model is cleared.
            model.viewModelScope.launch(block = LoadTask(2, null, model, hintData, null, forceRefresh))
        }
    }
}
