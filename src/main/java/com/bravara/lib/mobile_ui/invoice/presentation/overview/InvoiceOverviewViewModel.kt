package com.bravara.lib.mobile_ui.invoice.presentation.overview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.TaggedWrapper
import app.invoice.ErrorState
import app.invoice.InvoiceState
import app.invoice.InvoiceStateEmpty
import app.invoice.InvoiceStateSuccess
import app.pricing4.PriceFormatter
import app.scope.DateConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import invoice.InvoiceUseCase

class InvoiceOverviewViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,

    private val dateUtils: InvoiceUseCase?
) : ViewModel() {

    /**
     * Starts as the empty overview state until loading replaces it.
     */
    private val _uiState = MutableStateFlow<InvoiceState>(InvoiceStateEmpty.INSTANCE)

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
     * Loads the invoices into uiState. A refresh that arrives while a load is in progress returns
     * early instead of starting a second load.
     */
    suspend fun fetchInitialData() {
        if (isRefreshing.value && uiState.value == InvoiceStateEmpty.INSTANCE) {
            return
        }
        _uiState.value = InvoiceStateEmpty.INSTANCE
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
