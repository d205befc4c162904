/*
 * Holds the state of a screen that shows a tariff comparison page, along with that page's loading
 * and error status. The constructor builds the page link once, from the navigation route, and
 * starts the screen in the loading state. handleEvent then changes the loader fields in response
 * to reload, page-finished and error events. Every loader change passes through updateState. The
 * retry action inside UiState sends the reload event again.
 */
package com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ixvavel.ui.ContentLoaderState
import app.faq.event.ErrorEvent
import app.faq.event.FaqPageEvent
import app.faq.event.TariffComparisonEvent
import app.ui8.TariffComparisonPage
import app.uistate.UiState
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffComparisonRoute
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TariffComparisonViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _state = MutableStateFlow(
        UiState(
            TariffComparisonPage(),
            { handleEvent(FaqPageEvent.OnReloadPage) }
        )
    )
    var hasLoaded = false
    val state get() = _state

    init {
        // toRoute reads the navigation arguments, so the handle must hold the arguments of
        // TariffComparisonRoute.
        val route = savedStateHandle.toRoute<TariffComparisonRoute>()
        _state.update {
            // The cast holds because the initial state is built with a TariffComparisonPage. The
            // stored URL is decoded and then tagged with a language, so a "de_AT" locale gives
            // lang=de while "fr" gives lang=en.
            it.copy(
                dataState = (it.dataState as TariffComparisonPage).copy(
                    link = Uri.decode(route.comparisonUrl)
                        .toUri()
                        .buildUpon()
                        .appendQueryParameter(
                            "lang",
                            if (Locale.getDefault().language.startsWith("de")) "de" else "en"
                        )
                        .build()
                        .toString()
                )
            )
        }
        // Starting in the loading state keeps the loader visible until the page reports
        // OnPageFinishedLoading.
        updateState(_state.value.contentLoaderState.copy(isLoading = true, isRefreshing = false))
    }


    fun handleEvent(event: TariffComparisonEvent): Unit = when (event) {
        // Reload copies the current loader state, so any earlier errorMessage is kept until the
        // page finishes loading.
        FaqPageEvent.OnReloadPage -> updateState(_state.value.contentLoaderState.copy(isLoading = true,
                                                                                     isRefreshing = false))

        FaqPageEvent.OnPageFinishedLoading -> updateState(_state.value.contentLoaderState.copy(isLoading = false,
                                                                                              isRefreshing = false,
                                                                                              errorMessage = null,
                                                                                              authError = null))

        is ErrorEvent -> updateState(_state.value.contentLoaderState.copy(isLoading = false,
                                                                          isRefreshing = false,
                                                                          errorMessage = event.errorMsg))
    }

    /**
     * Only these four fields are copied into the current loader state, so any other field keeps
     * its value.
     */
    private fun updateState(contentLoaderState: ContentLoaderState) {
        _state.update {
            it.copy(
                contentLoaderState = it.contentLoaderState.copy(
                    isLoading = contentLoaderState.isLoading,
                    isRefreshing = contentLoaderState.isRefreshing,
                    errorMessage = contentLoaderState.errorMessage,
                    authError = contentLoaderState.authError
                )
            )
        }
    }
}
