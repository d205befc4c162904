/*
 * Keeps the loading, error and title state for a web page that shows a comparison URL read from
 * the saved state, and drives that state from WebView callbacks. At construction the URL is copied
 * into the content and the UI state is set to loading. The client returned by createWebViewClient
 * turns page commits and errors into events, which handleEvent maps onto publishUiState. The
 * loadFailed flag is shared between that client and the onRetry callback, so a failed load stays
 * in the error state until a retry clears the flag.
 */
package com.bravara.lib.ui.features.tariff.presentation.tariffcomparison

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dj.ComparisonUrlState
import jh.TariffComparisonEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import mh.SettingsOverviewUiState
import zg.TariffComparisonUiState

class TariffComparisonViewModel
constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Set once the WebView reports an error, so a later page commit is not reported as loaded
    private var loadFailed: Boolean = false

    // onRetry clears loadFailed and republishes the state. Its flag picks the result:
    // onRetry(false) gives isLoading true, isError false, and onRetry(true) gives isLoading false,
    // isError true. Both clear the error message.
    private val _state: MutableStateFlow<SettingsOverviewUiState<ComparisonUrlState>> =
        MutableStateFlow(
            SettingsOverviewUiState(
                content = ComparisonUrlState(),
                onRetry = { isError ->
                    loadFailed = false
                    publishUiState(
                        getState().value.uiState.copy(
                            isLoading = !isError,
                            isError = isError,
                            errorMessage = null,
                        )
                    )
                },
            )
        )

    // Only these four fields are copied into the current uiState, so any other fields it holds are
    // kept as they are.
    private fun publishUiState(uiState: TariffComparisonUiState) {
        _state.update {
            it.copy(
                uiState = it.uiState.copy(
                    isLoading = uiState.isLoading,
                    isError = uiState.isError,
                    errorMessage = uiState.errorMessage,
                    title = uiState.title,
                )
            )
        }
    }

    // The URL is stored first, then the screen is marked as loading before the WebView reports
    // anything.
    init {
        loadComparisonUrl()
        publishUiState(getState().value.uiState.copy(isLoading = true, isError = false))
    }

    private fun handleEvent(event: TariffComparisonEvent) {
        when (event) {
            TariffComparisonEvent.Loading -> publishUiState(_state.value.uiState.copy(isLoading = true, isError = false))
            // A successful load also clears the title to null, not only the error message.
            TariffComparisonEvent.Loaded -> publishUiState(_state.value.uiState.copy(isLoading = false, isError = false, errorMessage = null, title = null))
            is TariffComparisonEvent.Error -> publishUiState(_state.value.uiState.copy(isLoading = false, isError = true, errorMessage = event.message))
        }
    }

    private fun loadComparisonUrl() {
        // If the comparison_url key is absent, the content keeps its default ComparisonUrlState.
        val url: String? = savedStateHandle["comparison_url"]
        url?.let {
            _state.update { current ->
                val currentComparison = current.content
                current.copy(content = currentComparison.withUrl(it))
            }
        }
    }

    fun getState(): StateFlow<SettingsOverviewUiState<ComparisonUrlState>> {
        return _state
    }


    // Each call builds a new client, but every client reads and sets the same loadFailed flag of
    // this ViewModel.
    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // For example, an error followed by a page commit leaves the screen showing the
                // error, because loadFailed is still true.
                if (!loadFailed) handleEvent(TariffComparisonEvent.Loaded)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                loadFailed = true
                // When error is null, the safe call yields null and toString turns it into the
                // text "null", which becomes the message.
                handleEvent(TariffComparisonEvent.Error(error?.description.toString()))
            }
        }
    }

}
