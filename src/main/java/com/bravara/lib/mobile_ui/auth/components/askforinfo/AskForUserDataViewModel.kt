package com.bravara.lib.mobile_ui.auth.components.askforinfo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LoadState
import charging.ChargingDataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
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
        // The use case gives a flow of the data (DI key 7); the data counts as loading until its
        // first value arrives, and as completed (or failed) after that.
        viewModelScope.launch {
            updateLoadingState(LoadState.LOADING)
            (repository.execute(Unit) as Flow<*>)
                .catch { updateLoadingState(LoadState.FAILED) }
                .collectLatest { _ ->
                    updateLoadingState(LoadState.COMPLETED)
                }
        }
    }

    private fun updateLoadingState(loadState: LoadState) {
        isLoading.value = loadState == LoadState.LOADING
    }
}
