package com.bravara.lib.mobile_ui.invoice.presentation.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.injection.TaggedWrapper
import app.invoice.ErrorState
import app.invoice.InvoiceState
import app.invoice.InvoiceStateEmpty
import app.invoice.InvoiceStateSuccess
import app.pricing4.PriceFormatter
import app.scope.DateConverter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import invoice.InvoiceUseCase

class InvoicesViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,
    private val dateUtils: InvoiceUseCase?
) : ViewModel() {

    /**
     * Holds the empty state until the first load replaces it.
     */
    private val _uiState = MutableStateFlow<InvoiceState>(InvoiceStateEmpty.INSTANCE)
    val uiState = _uiState.asStateFlow()

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    val cardFormatter = TaggedWrapper<DateConverter, PriceFormatter>(dateConverter, unitConverter)

    init {

        // Loading starts once per instance, and the job is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { fetchInitialData() }

    }

    /**
     * Pull to refresh: the flag follows the gesture, and a load starts unless one is running
     * (the empty state stands for loading).
     */
    fun refreshScreen(refreshing: Boolean) {
        isRefreshing.value = refreshing
        if (uiState.value != InvoiceStateEmpty.INSTANCE) {
            viewModelScope.launch { fetchInitialData() }
        }
    }

    /**
     * Loads the invoices into uiState; the empty state stands for loading. A refresh that arrives
     * while a load is in progress returns early instead of starting a second load.
     */
    suspend fun fetchInitialData() {
        if (isRefreshing.value && uiState.value == InvoiceStateEmpty.INSTANCE) {
            return
        }
        _uiState.value = InvoiceStateEmpty.INSTANCE
        // isRefreshing is cleared before and after the load, so a refresh flag set during the
        // load does not persist.
        if (isRefreshing.value) {
            isRefreshing.value = false
        }
        val result = dateUtils!!.load()
        _uiState.value = if (result.isSuccess) {
            InvoiceStateSuccess(ArrayList(result.getOrThrow()))
        } else {
            val error = result.exceptionOrNull()
            ErrorState(getErrorMessage(error), getAuthErrorOrNull(error))
        }
        if (isRefreshing.value) {
            isRefreshing.value = false
        }
    }
}
