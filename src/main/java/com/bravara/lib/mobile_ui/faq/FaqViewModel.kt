package com.bravara.lib.mobile_ui.faq

import androidx.lifecycle.ViewModel
import app.ui2.ContextAction
import app.base.LoadState
import hinter.HinterEventQueue
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import links.FaqLink
import deeplink.MessageLinkMapper
import runners.UseCaseRunner
import app.analytics.TrackingUtils
import app.faq.FaqUiState
import usecases.AppConfigUseCase
import webevents.PageLoadError
import webevents.PageLoadEvent
import webevents.PageLoadEvents

class FaqViewModel(
    faqRepository: AppConfigUseCase,
    val messageLinkMapper: MessageLinkMapper,
    val hinterEventQueue: HinterEventQueue
) : ViewModel() {

    var switchLambda: ((Any?) -> Any?)? = null
    var contextAction: ContextAction? = null

    /**
     * Read once at construction. A null result gives null; a non-null result that is not a FaqLink
     * throws here.
     */
    val supportFaqLink: FaqLink? =
        UseCaseRunner.execute(faqRepository).data as FaqLink?

    val uiState = MutableStateFlow(
        FaqUiState(
            baseUrl = null,
            showEmptyState = false,
            showErrorState = false,
            hideScreen = true,
            isRefreshing = false,
            loadState = null
        )
    )

    /**
     * Buffered, so sending does not suspend until the buffer is full; receiveAsFlow hands each
     * event to only one collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        TrackingUtils.trackEvent("supportFAQ")
        supportFaqLink?.let { faqLink ->
            val baseUrl = faqLink.url
            uiState.update {
                it.copy(baseUrl = baseUrl)
            }
        } ?: run {
            uiState.update {
                it.copy(
                    hideScreen = true,
                    isRefreshing = false,
                    loadState = LoadState.FAILED
                )
            }
        }
    }

    /**
     * Only a load error hides the screen; every branch clears isRefreshing. Any event other than
     * these three throws.
     */
    fun updateLoadState(event: PageLoadEvent) {
        when (event) {

            PageLoadEvents.started -> {
                uiState.update {
                    it.copy(hideScreen = false, isRefreshing = false, loadState = LoadState.LOADING)
                }
            }

            PageLoadEvents.finished -> {
                uiState.update {
                    it.copy(hideScreen = false, isRefreshing = false, loadState = LoadState.COMPLETED)
                }
            }

            is PageLoadError -> {
                uiState.update {
                    it.copy(hideScreen = true, isRefreshing = false, loadState = LoadState.FAILED)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
