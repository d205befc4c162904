package com.bravara.lib.mobile_ui.auth.components.askforinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LoadState
import charging.ChargingDataFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ViewModel exposing whether the user data is currently loading.
 */
class AskForUserDataViewModel(
    private val repository: ChargingDataFlow
) : ViewModel() {

    /**
     * True only while the flow reports LOADING; every other load state clears the flag.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Collection runs until viewModelScope is cancelled when the ViewModel is cleared;
        // collectLatest keeps only the newest state.
        viewModelScope.launch {
            repository.retrieveHistoryTransactionsPaymentDetails()
                .collectLatest { uiState ->
                    updateLoadingState(uiState.loadState)
                }
        }
    }

    private fun updateLoadingState(loadState: LoadState) {
        isLoading.value = loadState == LoadState.LOADING
    }
}
