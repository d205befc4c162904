package com.bravara.lib.mobile_ui.invoice.presentation.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.coroutines2.SnapshotStates

import app.ui.charging.TransactionsLoadTask

import app.auth.state.TransactionsLoading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.scope.DateConverter

import app.pricing4.PriceFormatter

import converters.ConverterPair

import zd.TransactionsRepository

class TransactionsViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,
    repository: TransactionsRepository
) : ViewModel() {

    val _repository = repository

    /**
     * The state starts as TransactionsLoading, so collectors see loading before the task started
     * in init publishes anything else.
     */
    val _state = MutableStateFlow<Any>(TransactionsLoading)
    val state: StateFlow<Any> = _state.asStateFlow()

    val isLoading = SnapshotStates.mutableStateOf(false)
    val transactionMapper = ConverterPair(dateConverter, unitConverter, 0)

    init {
        // Loading begins when the view model is built and runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch(block = TransactionsLoadTask(this, null, 21))
    }
}
