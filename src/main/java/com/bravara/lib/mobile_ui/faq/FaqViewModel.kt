package com.bravara.lib.mobile_ui.faq

import androidx.lifecycle.ViewModel
import app.ui2.ContextAction
import app.base.LoadState
import app.coroutines4.NoticeEvents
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
import app.faq.event.ErrorEvent
import app.faq.event.FaqPageEvent

class FaqViewModel(
    faqRepository: AppConfigUseCase,
    val messageLinkMapper: MessageLinkMapper,
    val hinterEventQueue: NoticeEvents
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
            url = null,
            canGoBackward = false,
            canGoForward = false,
            isLoading = false,
            wasErrorReceived = false,
            horizontalProgressLoadingState = null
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
            val baseUrl = faqLink.baseUrl
            uiState.update {
                it.copy(url = baseUrl)
            }
        } ?: run {
            uiState.update {
                it.copy(
                    wasErrorReceived = true,
                    isLoading = false,
                    horizontalProgressLoadingState = LoadState.FAILED
                )
            }
        }
    }

    /**
     * Only a load error marks the error as received; every branch clears isLoading.
     */
    fun updateLoadState(event: FaqPageEvent) {
        when (event) {

            FaqPageEvent.StartLoading -> {
                uiState.update {
                    it.copy(wasErrorReceived = false, isLoading = false, horizontalProgressLoadingState = LoadState.LOADING)
                }
            }

            FaqPageEvent.StopLoading -> {
                uiState.update {
                    it.copy(wasErrorReceived = false, isLoading = false, horizontalProgressLoadingState = LoadState.COMPLETED)
                }
            }

            is ErrorEvent -> {
                uiState.update {
                    it.copy(wasErrorReceived = true, isLoading = false, horizontalProgressLoadingState = LoadState.FAILED)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
