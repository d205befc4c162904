/*
 * Loads bookings from the invoice use case into one state flow, first when the view model is
 * created and again on pull to refresh. The state is Loading while a load runs, then either
 * Success with a sorted copy of the list or AuthErrorState. isLoading follows the refresh gesture
 * and is reset when a load ends.
 */
package com.bravara.lib.mobile_ui.invoice.presentation.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.compose.runtime.mutableStateOf

import app.auth.state.AuthErrorState
import app.auth.state.BookingComparator
import app.auth.state.Success
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage

import app.auth.state.Loading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import app.scope.DateConverter

import app.pricing4.PriceFormatter

import converters.ConverterPair

import invoice.InvoiceUseCase

class TransactionsViewModel(
    dateConverter: DateConverter,
    unitConverter: PriceFormatter,
    repository: InvoiceUseCase
) : ViewModel() {

    val _repository = repository

    /**
     * Starts as Loading.instance, so state is Loading before and during every load; refreshScreen
     * and loadTransactions compare against this same instance.
     */
    val _state = MutableStateFlow<Any>(Loading.instance)
    val state: StateFlow<Any> = _state.asStateFlow()

    val isLoading = mutableStateOf(false)
    val transactionMapper = ConverterPair(dateConverter, unitConverter)

    init {
        viewModelScope.launch { loadTransactions() }
    }

    /**
     * Pull to refresh: the flag follows the gesture, and no second load starts while one is
     * running.
     */
    fun refreshScreen(refreshing: Boolean) {
        isLoading.value = refreshing
        // While any load is running, including the one from init, a refresh call only updates the
        // flag and starts nothing.
        if (state.value != Loading.instance) {
            viewModelScope.launch { loadTransactions() }
        }
    }

    /**
     * Loads the bookings, newest first, into state; a failure becomes AuthErrorState with its
     * message and the backend's AuthError.
     */
    suspend fun loadTransactions() {
        // The initial call from init always passes, because isLoading starts false.
        if (isLoading.value && state.value == Loading.instance) {
            return
        }
        _state.value = Loading.instance
        val result = _repository.load()
        _state.value = if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked. The result is a new
            // ArrayList ordered by BookingComparator.
            Success(ArrayList(result.getOrThrow().sortedWith(BookingComparator())))
        } else {
            val error = result.exceptionOrNull()
            AuthErrorState(getErrorMessage(error), getAuthErrorOrNull(error))
        }
        // Runs after success and failure alike.
        isLoading.value = false
    }
}
