package com.bravara.lib.mobile_ui.invoice.presentation.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.injection.TaggedWrapper
import app.invoice.InvoiceStateEmpty
import app.pricing4.PriceFormatter
import app.scope.DateConverter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import invoicedata.InvoiceRepository

class InvoicesViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,
    private val dateUtils: InvoiceRepository?
) : ViewModel() {

    /**
     * Holds the empty state until the first load replaces it.
     */
    private val _uiState = MutableStateFlow<InvoiceState>(InvoiceStateEmpty)
    val uiState = _uiState.asStateFlow()

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    val cardFormatter = TaggedWrapper<DateConverter, PriceFormatter>(dateConverter, unitConverter)

    init {

        // Loading starts once per instance, and the job is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { fetchInitialData() }

    }

}
