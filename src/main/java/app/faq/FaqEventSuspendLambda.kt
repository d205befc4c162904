/*
 * Coroutine body that either sends one of two transition events through the view model's channel
 * or restarts loading of the FAQ base page.
 */
package app.faq

import com.bravara.lib.mobile_ui.faq.FaqViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.base.LoadState

/**
 * Coroutine block of the FAQ view model; [variant] selects which event it sends.
 */
class FaqEventSuspendLambda(
    val viewModel: FaqViewModel,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> viewModel.eventChannel.send(FaqTransitions.Default)
            1 -> viewModel.eventChannel.send(FaqTransitions.Alternate)
            else -> {
                // Any other variant, such as the 2 used by the web client, clears the error flag
                // and shows the progress bar before the reload.
                viewModel.uiState.update {
                    it.copy(
                            wasErrorReceived = false,
                            horizontalProgressLoadingState = LoadState.LOADING)
                }

                // Without a support link, only the state changes.
                viewModel.supportFaqLink?.let {
                    viewModel.eventChannel.send(FaqLoadUrl(it.baseUrl))
                }
            }
        }
    }
}
