/*
 * Wraps an app's WebViewClient so that the web view's current URL is tracked as an on-screen
 * interaction, while forwarding every callback to the wrapped client. At construction it tags the
 * web view with an interaction path and properties derived from its current URL, and it stores a
 * cleanup closure. Each history update that is not a reload runs the previous cleanup, derives a
 * new path from the new URL, and registers that path with the resumed activity's interactions. It
 * then stores a matching cleanup, which disconnect runs. API-gated callbacks are skipped or return
 * false below their level, and some fall back to the base WebViewClient when there is no wrapped
 * client.
 */
package com.quatato.android.infrastructure.features.interactions.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quatato.InteractionIdHelper
import com.quatato.OneActivityInteractions
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.infrastructure.activitylifecycle.selectOnResumedActivity
import com.quatato.android.infrastructure.util.URLUtils
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.ConnectedStateComponent
import com.quatato.sdk.state.Store

import java.net.URL

/**
 * sdkInt defaults to the device's API level and is the value every version check below compares
 * against, so a value passed in decides which gated callbacks are forwarded.
 */
internal class QuatatoWebViewClient(
    webView: WebView,
    private val decorated: WebViewClient?,
    private val store: Store<QuatatoState> = OneInternalProvider.getStateStore(),
    private val onScreenInteractionsManager: Map<Activity, OneActivityInteractions> = OneInternalProvider.getOnScreenInteractionsManager(),
    private val sdkInt: Int = Build.VERSION.SDK_INT,
    val logger: Logger = OneInternalProvider.getLogger()
) : WebViewClient(), ConnectedStateComponent {
    /**
     * Holds the URL from the previous history update, or the web view's URL at construction.
     * doUpdateVisitedHistory compares against it to tell a navigation from a repeat, and it
     * overwrites it in its finally block.
     */
    private var lastUrl: String? = null
    /**
     * Removes the currently registered interaction and is null when nothing is registered; it is
     * replaced on each navigation and run by disconnect.
     */
    private var cleanup: (() -> Unit)? = null

    /**
     * Passes only the store explicitly; the other parameters take their defaults from
     * OneInternalProvider.
     */
    constructor(webView: WebView, client: WebViewClient?) : this(
        webView,
        client,
        OneInternalProvider.getStateStore()
    )

    init {
        try {
            // Seeding lastUrl means the first history update for the page already loaded counts as
            // a repeat and registers nothing.
            lastUrl = webView.url
            // When no interaction string can be derived from the web view, nothing is tagged, a
            // no-URL error is logged and cleanup stays null.
            WebViewUtils.toInteractionString(webView)?.let { urlInteraction ->
                InteractionIdHelper.setDefinedInteractionPath(webView, urlInteraction)
                webView.setTag(
                    R.id.th_webview_interaction_properties,
                    WebViewUtils.toInteractionProperties(webView)
                )
                logger.log(WebViewCode.SET_WEBVIEW_INTERACTION_ON_INJECTION, null, urlInteraction)

                // This cleanup looks up the resumed activity when it runs, not at construction; if
                // no activity is resumed then, nothing is removed.
                cleanup = {
                    selectOnResumedActivity(store.state)?.let {
                        onScreenInteractionsManager[it]?.removeInteraction(urlInteraction, webView)
                        logger.log(WebViewCode.WEB_VIEW_INTERACTION_REMOVED, null, urlInteraction)
                    }
                }
            } ?: run {
                logger.log(WebViewCode.ERROR_WEB_VIEW_CLIENT_NO_URL)
            }
        } catch (ex: Exception) {
            // Setup failures are logged rather than propagated, leaving the client working as a
            // plain forwarder.
            logger.log(WebViewCode.ERROR_WEB_VIEW_CLIENT_INIT, ex)
        }
    }

    override fun disconnect() {
        try {
            // A failing cleanup is logged rather than thrown; cleanup is not cleared here, so a
            // second disconnect runs it again.
            cleanup?.invoke()
        } catch (ex: Exception) {
            logger.error(ex)
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        decorated?.onUnhandledKeyEvent(view, event)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        decorated?.onLoadResource(view, url)
    }

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        decorated?.onReceivedLoginRequest(view, realm, account, args)
    }

    @SuppressLint("NewApi")
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        // Below API 27 the hit is neither forwarded nor handled by the base implementation.
        if (sdkInt >= Build.VERSION_CODES.O_MR1) {
            // The decorated call returns Unit, so the elvis falls through to super only when there
            // is no wrapped client.
            decorated?.onSafeBrowsingHit(view, request, threatType, callback)
                ?: super.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        decorated?.onFormResubmission(view, dontResend, resend)
            ?: super.onFormResubmission(view, dontResend, resend)
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Below API 23 this request-based variant is dropped; the older errorCode variant further
        // down is forwarded unconditionally.
        if (sdkInt >= Build.VERSION_CODES.M) {
            decorated?.onReceivedError(view, request, error)
        }
    }

    @SuppressLint("NewApi")
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // With no wrapped client, or below API 26, the crashed renderer is reported as not
        // handled.
        return if (sdkInt >= Build.VERSION_CODES.O) {
            decorated?.onRenderProcessGone(view, detail) ?: false
        } else {
            false
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return decorated?.shouldInterceptRequest(view, url)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        decorated?.onScaleChanged(view, oldScale, newScale)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return decorated?.shouldInterceptRequest(view, request)
    }

    @SuppressLint("NewApi")
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (sdkInt >= Build.VERSION_CODES.M) {
            decorated?.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * With no wrapped client, the base implementation handles the SSL error.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        decorated?.onReceivedSslError(view, handler, error)
            ?: super.onReceivedSslError(view, handler, error)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        decorated?.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    @SuppressLint("NewApi")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Below API 24 this returns false without consulting the wrapped client, leaving the
        // WebView to load the URL.
        return if (sdkInt >= Build.VERSION_CODES.N) {
            decorated?.shouldOverrideUrlLoading(view, request) ?: false
        } else {
            false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return decorated?.shouldOverrideUrlLoading(view, url) ?: false
    }

    override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
        try {
            logger.log(WebViewCode.BEGIN_WEBVIEW_HISTORY_UPDATE, null, url)
            // For example, with lastUrl "a", a call with "b" and isReload false removes the old
            // registration and registers "b". A call with "a" again, or any reload, only logs
            // URL_RELOADED and keeps the registration.
            if (url != lastUrl && !isReload) {
                // clean up
                cleanup?.invoke()
                // Clearing cleanup first means that if registration below fails or derives
                // nothing, disconnect has no stale removal to run.
                cleanup = null
                // A url that java.net.URL cannot parse throws inside this branch; the exception is
                // caught and logged, and no interaction is left registered.
                if (url != null && webView != null) {
                    // find the currently resumed activity
                    selectOnResumedActivity(store.state)?.let {
                        // repopulate cleanup with new interaction info
                        onScreenInteractionsManager[it]?.let { interactions ->

                            URL(url).let { urlObj ->
                                val interactionString = URLUtils.toInteractionString(urlObj)
                                val properties = URLUtils.toInteractionProperties(urlObj)
                                interactionString?.let {
                                    InteractionIdHelper.setDefinedInteractionPath(
                                        webView,
                                        it
                                    )
                                    webView.setTag(
                                        R.id.th_webview_interaction_properties,
                                        properties
                                    )
                                    // Unlike init, which only tags the view, a navigation also
                                    // adds the interaction to the resumed activity's on-screen
                                    // set.
                                    interactions.addInteractionOnScreen(it, webView)
                                    logger.log(WebViewCode.SET_WEBVIEW_INTERACTION, null, it)
                                    // Captures the interactions of the activity resumed now, so
                                    // removal targets that activity even if another is resumed
                                    // when this runs.
                                    cleanup = {
                                        interactions.removeInteraction(it, webView)
                                        logger.log(
                                            WebViewCode.WEB_VIEW_INTERACTION_REMOVED,
                                            null,
                                            it
                                        )
                                    }

                                } ?: run {
                                    logger.log(WebViewCode.ERROR_WEB_VIEW_CLIENT_NO_URL)
                                }
                            }
                        }
                    }
                } else {
                    logger.log(
                        WebViewCode.WEBVIEW_HISTORY_UPDATE_MISSING_DATA,
                        null,
                        url,
                        webView?.hashCode() ?: -1
                    )
                }
            } else {
                logger.log(
                    WebViewCode.URL_RELOADED,
                    null,
                    lastUrl,
                    url,
                    isReload
                )
            }
        } catch (ex: Exception) {
            // Because lastUrl is set in finally, a URL whose processing failed still becomes the
            // baseline, and a repeat of it will not retry registration.
            logger.log(WebViewCode.ERROR_PROCESSING_WEBVIEW_HISTORY, ex)
        } finally {
            // set last url for compare on next call
            lastUrl = url
            logger.log(WebViewCode.FINISHED_WEBVIEW_HISTORY_UPDATE, null, url)
        }
        // The wrapped client is notified after tracking and outside the try, so an exception it
        // throws reaches the caller.
        decorated?.doUpdateVisitedHistory(webView, url, isReload)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        decorated?.onReceivedClientCertRequest(view, request)
            ?: super.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        decorated?.onReceivedHttpAuthRequest(view, handler, host, realm)
            ?: super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @SuppressLint("NewApi")
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if (sdkInt >= Build.VERSION_CODES.M) {
            decorated?.onPageCommitVisible(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        decorated?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        decorated?.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        decorated?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // With no wrapped client the key event is never claimed, so the WebView processes it.
        return decorated?.shouldOverrideKeyEvent(view, event) ?: false
    }
}
