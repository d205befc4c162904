/*
 * Bridges WebView callbacks to the FAQ view model. Page start, page finish and main-frame errors
 * become load-state events, and a finished page also pushes back and forward availability into the
 * UI state. shouldOverrideUrlLoading screens link clicks. It lets the WebView load FAQ pages and
 * turns links that the message mapper recognises into in-app actions followed by a reload. It
 * hands other URLs to the view model's external handler. onPageFinished checks the
 * wasErrorReceived flag before it sends StopLoading.
 */
package app.faq

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import java.util.regex.Pattern
import app.faq.event.ErrorEvent
import app.faq.event.FaqPageEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import faq.ContactMessageDestination
import app.analytics.TrackingUtils

class FaqWebViewClient(val viewModel: FaqViewModel) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // A null view reports neither direction as available.
        val backwardEnabled = view?.canGoBack() ?: false
        val forwardEnabled = view?.canGoForward() ?: false

        val uiState = viewModel.uiState
        // Skipped after an error, so StopLoading is not sent on top of the error for the same
        // page.
        if (!uiState.value.wasErrorReceived) {
            viewModel.updateLoadState(FaqPageEvent.StopLoading)
        }

        uiState.update {
            it.copy(
                    canGoBackward = backwardEnabled,
                    canGoForward = forwardEnabled
            )
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewModel.updateLoadState(FaqPageEvent.StartLoading)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // True for main-frame requests and for a null request, so errors from sub-resources such
        // as images are ignored.
        if (request?.isForMainFrame != false) {
            viewModel.updateLoadState(ErrorEvent(error?.description?.toString() ?: ""))
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself, and false lets it load. A null
     * URL is always blocked by the final return.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val faqUri = request?.url?.toString()
        val stopLoading = FaqPageEvent.StopLoading
        val faqLink = viewModel.supportFaqLink

        if (faqUri != null) {
            val uri = Uri.parse(faqUri)
            if (uri != null) {
                val faqUrl = uri.toString()
                // The prefix checks ignore case. When no support link is known, every URL is
                // treated as an FAQ page.
                if (faqLink == null
                    || faqUrl.startsWith(faqLink.baseUrl, true)
                    || faqUrl.startsWith("https://api.charging-backend.example/", true)) {
                    // A link the parser can't read counts as no target.
                    val linkTarget = try {
                        viewModel.messageLinkMapper.execute(faqUri)
                    } catch (e: Exception) {
                        null
                    }
                    // A recognised link is handled in-app: loading stops, a contact destination
                    // also calls switchLambda with false, and variant 2 reloads the FAQ base page.
                    if (linkTarget != null) {
                        viewModel.updateLoadState(stopLoading)
                        if (linkTarget == ContactMessageDestination) {
                            viewModel.switchLambda?.invoke(false)
                        }
                        viewModel.viewModelScope.launch(block = FaqEventSuspendLambda(viewModel, 2))
                        return true
                    }

                    // For a plain FAQ page the WebView loads it, and the page is tracked unless it
                    // is exactly the base URL.
                    viewModel.updateLoadState(FaqPageEvent.StartLoading)
                    if (faqUri != faqLink?.baseUrl) {
                        // The topic is taken from the "query" parameter, else from the last path segment
                        val matcher = Pattern.compile("query=([^&]*)").matcher(faqUri)
                        var topic = if (matcher.find()) matcher.group(1) else null
                        if (topic == null) {
                            topic = Uri.parse(faqUri).lastPathSegment
                        }
                        if (topic != null) {
                            // For a URL ending in ?query=charging&lang=en, the topic is charging
                            // and the event is supportFAQ_charging. Without a query parameter, the
                            // last path segment is used.
                            TrackingUtils.trackEvent("supportFAQ_[topic]".replace("[topic]", topic))
                        }
                    }
                    return false
                }

                // For any other URL, loading stops and the URI goes to contextAction. Without a
                // handler, the URL is still blocked by the final return.
                viewModel.updateLoadState(stopLoading)
                val externalHandler = viewModel.contextAction
                if (externalHandler != null) {
                    externalHandler.invoke(uri)
                    return true
                }
            }
        }
        return true
    }
}
