package com.bravara.lib.mobile_ui.invoice.presentation.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.TaggedWrapper
import overviewstate.InvoiceOverviewStateEmpty
import app.pricing4.PriceFormatter
import app.scope.DateConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import invoicedata.InvoiceRepository

class InvoiceOverviewViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,

    private val dateUtils: InvoiceRepository?
) : ViewModel() {

    /**
     * Starts as the empty overview state until loading replaces it.
     */
    private val _uiState = MutableStateFlow<InvoiceOverviewStateEmpty>(InvoiceOverviewStateEmpty)

    // StateFlow für UI
    val uiState = _uiState.asStateFlow()

    // Expose refresh state for UI
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    // Formatter
    val cardFormatter = TaggedWrapper<DateConverter, PriceFormatter>(dateConverter, unitConverter)

    /**
     * Loading starts once on creation in viewModelScope and is cancelled with the ViewModel, so
     * configuration changes do not reload.
     */
    init {

        viewModelScope.launch { fetchInitialData() }

    }

}
