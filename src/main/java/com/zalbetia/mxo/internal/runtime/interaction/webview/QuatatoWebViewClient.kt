/*
 * Wraps an optional app-supplied WebViewClient and forwards each WebView callback to it, while
 * tracking which interaction the WebView's current page stands for. On construction it derives an
 * interaction string from the WebView, tags the view with it and stores a cleanup closure.
 * doUpdateVisitedHistory swaps that registration whenever the page URL changes, and disconnect
 * runs whatever closure is current. Every forwarding method uses the same guard: a
 * StackOverflowError raised while forwarding sets a shared flag, and from then on that callback
 * and all others are only logged, not forwarded. Errors are logged and swallowed, and methods that
 * must return a value fall back to false or null.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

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

import com.zalbetia.mxo.internal.toInteractionString
import com.zalbetia.mxo.internal.toQueryParameters
import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper
import com.zalbetia.mxo.internal.runtime.R
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.ConnectedStateComponent
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWebView

import java.net.URL

/**
 * Every dependency has a default resolved through ServiceLocator. If the locator is absent or the
 * located object has the wrong type, the store falls back to Store.EMPTY_STORE, the interactions
 * map to an empty map and the logger to the Logger companion, so construction never fails for lack
 * of them. With an empty map, no interaction is ever added or removed. webView is a plain
 * constructor parameter rather than a property, but the init cleanup closure captures it.
 */
internal class QuatatoWebViewClient(
    webView: WebView,
    private val decorated: WebViewClient?,
    private val store: Store<QuatatoState> =
        ServiceLocator.instance?.locate(key = ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE,
    private val onScreenInteractionsManager: Map<Activity, OneActivityInteractions> =
        ServiceLocator.instance?.locate(
            key = ServiceLocatorKeyLegacy.LEGACY_ONSCREEN_INTERACTIONS_MANAGER
        ) as? Map<Activity, OneActivityInteractions> ?: emptyMap(),
    private val sdkInt: Int = Build.VERSION.SDK_INT,
    internal val logger: Logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
) : WebViewClient(), ConnectedStateComponent {

    /**
     * Set once a [StackOverflowError] is caught; after that, calls are no longer forwarded to [decorated].
     */
    private var stackOverflowOccurred = false

    /**
     * Two-argument form for callers that pass only the WebView and the wrapped client. It resolves
     * the store the same way the primary default does and leaves the map, SDK level and logger at
     * their defaults.
     */
    constructor(
        webView: WebView,
        decorated: WebViewClient?
    ) : this(
        webView,
        decorated,
        ServiceLocator.instance?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
    )

    /**
     * Register on-screen [WebView] for [QuatatoWebViewClient.disconnect] call when
     * this WebViewClient is removed
     */
    private var lastUrl: String? = null
    /**
     * Holds the removal step for the interaction currently tied to the WebView, or null when there
     * is none. doUpdateVisitedHistory replaces it and disconnect invokes it; disconnect does not
     * clear it afterwards.
     */
    private var cleanup: (() -> Unit)? = null

    init {
        try {
            // Seeds lastUrl so that a first history update for the page already loaded at
            // injection time counts as unchanged rather than as a new page.
            lastUrl = webView.url
            // When the WebView yields no interaction string, no path or tag is set and cleanup
            // stays null. Only the no-URL code is logged.
            webView.toInteractionString()?.let { interactionString ->
                InteractionIdHelper.setDefinedInteractionPath(webView, interactionString)
                webView.setTag(R.id.th_webview_interaction_properties, webView.toInteractionProperties())
                logger.log(SystemCodeWebView.SET_WEBVIEW_INTERACTION_ON_INJECTION, null, interactionString)
                // The closure looks up the resumed activity when it runs, not when it is created.
                // It therefore removes the interaction from whichever activity is resumed at
                // disconnect or at the next URL change. If no activity is resumed, nothing is
                // removed or logged.
                cleanup = {
                    val activityId = selectActivityLifecycleResumedActivity(store.state)
                    if (activityId != null) {
                        onScreenInteractionsManager[activityId]?.let { interactions ->
                            // Remove added interaction from manager
                            interactions.removeInteraction(interactionString, webView)
                        }
                        logger.log(SystemCodeWebView.WEB_VIEW_INTERACTION_REMOVED, null, interactionString)
                    }
                }
            } ?: logger.log(systemCode = SystemCodeWebView.ERROR_WEB_VIEW_CLIENT_NO_URL)
        } catch (e: Exception) {
            // A failure part-way through leaves the client working as a plain forwarder. cleanup
            // is only set if every step before it succeeded.
            logger.log(SystemCodeWebView.ERROR_WEB_VIEW_CLIENT_INIT, e)
        }
    }

    /**
     * Runs the stored cleanup, so with no interaction set this does nothing. Errors are logged,
     * not thrown.
     */
    override fun disconnect() {
        try {
            // Remove added interaction from manager
            cleanup?.invoke()
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * Falls back to the base implementation when no client is wrapped, so the resend messages
     * still get the WebView's default handling. Most other callbacks here have no such fallback.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onFormResubmission(view, dontResend, resend)
                    ?: super.onFormResubmission(view, dontResend, resend)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            // The caught error is not rethrown. The flag is never reset, so a single overflow
            // turns every later callback on this instance into a log line.
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    @SuppressLint("NewApi")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
        try {
            // This request-based overload is forwarded only on API N and later. Below that it
            // returns false without consulting the wrapped client, while the String overload
            // further down is forwarded at every level.
            if (sdkInt >= Build.VERSION_CODES.N) {
                if (stackOverflowOccurred.not()) {
                    // With no wrapped client, false lets the WebView carry on with the load
                    // itself.
                    decorated?.shouldOverrideUrlLoading(view, request) ?: false
                } else {
                    logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                    false
                }
            } else {
                false
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            false
        } catch (e: Exception) {
            logger.error(e)
            false
        }

    /**
     * Same guard as the request overload but with no API gate, so the wrapped client's
     * String-based override is reached on every level.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.shouldOverrideUrlLoading(view, url) ?: false
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                false
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            false
        } catch (e: Exception) {
            logger.error(e)
            false
        }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        try {
            if (stackOverflowOccurred.not()) {
                // No base-class fallback: with no wrapped client, the page-start callback is
                // simply dropped. The same holds for page finish, resource load and key events.
                decorated?.onPageStarted(view, url, favicon)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onPageFinished(view, url)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onLoadResource(view, url)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    @SuppressLint("NewApi")
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        try {
            if (stackOverflowOccurred.not()) {
                // Gated on API M, the level at which this callback exists. On lower levels nothing
                // is forwarded, although the overflow check still runs first.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    decorated?.onPageCommitVisible(view, url)
                }
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?) =
        try {
            if (stackOverflowOccurred.not()) {
                // Returns the wrapped client's response. null, meaning the WebView loads the
                // resource itself, comes back when no client is wrapped, after an overflow, or on
                // any error.
                decorated?.shouldInterceptRequest(view, url)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                null
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            null
        } catch (e: Exception) {
            logger.error(e)
            null
        }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?) =
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.shouldInterceptRequest(view, request)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                null
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            null
        } catch (e: Exception) {
            logger.error(e)
            null
        }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onUnhandledKeyEvent(view, event)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * The parameter lastUrl is the new URL and shadows the field; this.lastUrl is the URL last
     * seen. The tracking block runs even after an overflow. Only the forwarding in the second try
     * is gated by the flag.
     */
    override fun doUpdateVisitedHistory(view: WebView?, lastUrl: String?, isReload: Boolean) {
        try {
            logger.log(SystemCodeWebView.BEGIN_WEBVIEW_HISTORY_UPDATE, null, lastUrl)

            /*
             * We don't clean up and record new interactions if the URL is unchanged or
             * is being reloaded.
             */
            if (lastUrl != this.lastUrl && isReload.not()) {
                // The previous interaction is removed before a new one is set up. cleanup is
                // nulled so that a failure below cannot leave a stale removal behind. Example:
                // moving from page A to page B removes A's interaction. If B then has no resumed
                // activity, no interactions entry or no interaction string, nothing replaces it
                // and cleanup stays null.
                cleanup?.invoke()
                cleanup = null
                // Validate that values are present
                if (lastUrl != null && view != null) {
                    // Detect current resumed activity
                    val activityId = selectActivityLifecycleResumedActivity(store.state)
                    // No resumed activity, or no interactions registered for it, ends tracking for
                    // this URL silently, with no log entry.
                    if (activityId != null) {
                        onScreenInteractionsManager[activityId]?.let { interactions ->
                            // Add new WebView interaction
                            val url = URL(lastUrl)
                            url.toInteractionString()?.let { interactionString ->
                                val properties = url.toQueryParameters().toProperties()
                                InteractionIdHelper.setDefinedInteractionPath(view, interactionString)
                                view.setTag(R.id.th_webview_interaction_properties, properties)
                                // Track webView for Interactions
                                interactions.addInteractionOnScreen(interactionString, view)
                                logger.log(SystemCodeWebView.SET_WEBVIEW_INTERACTION, null, interactionString)
                                // This closure captures the interactions object found now. It
                                // therefore removes from the same activity's list even if another
                                // activity is resumed by the time it runs, unlike the init
                                // closure, which looks the activity up when invoked.
                                cleanup = {
                                    interactions.removeInteraction(interactionString, view)
                                    logger.log(SystemCodeWebView.WEB_VIEW_INTERACTION_REMOVED, null, interactionString)
                                }
                            } ?: logger.log(
                                systemCode = SystemCodeWebView.ERROR_WEB_VIEW_CLIENT_NO_URL
                            )
                        }
                    }
                } else {
                    // Reached when the new URL or the view is null; a null view is logged with -1
                    // in place of its hash.
                    logger.log(
                        SystemCodeWebView.WEBVIEW_HISTORY_UPDATE_MISSING_DATA,
                        null,
                        lastUrl,
                        view?.hashCode() ?: -1
                    )
                }
            } else {
                // Same URL as last seen, or a reload: the current interaction and cleanup stay as
                // they are. The old URL, the new URL and the reload flag are logged.
                logger.log(
                    SystemCodeWebView.URL_RELOADED,
                    null,
                    this.lastUrl,
                    lastUrl,
                    isReload
                )
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.log(SystemCodeWebView.ERROR_PROCESSING_WEBVIEW_HISTORY, e)
        } finally {
            // Runs on every path, including caught errors, so the next update compares against
            // this URL even when registration failed. Example: A to B with a malformed B still
            // records B, and a later non-reload update to B is treated as unchanged.
            this.lastUrl = lastUrl
            logger.log(SystemCodeWebView.FINISHED_WEBVIEW_HISTORY_UPDATE, null, lastUrl)
        }
        // Forwarding happens after tracking and after lastUrl is updated, so the wrapped client
        // sees the callback whatever the tracking outcome. The exception is an overflow that has
        // been flagged, including one flagged in the block just above.
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.doUpdateVisitedHistory(view, lastUrl, isReload)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * With no wrapped client, the base class decides how the SSL error is handled. The
     * client-certificate and HTTP-auth callbacks below fall back the same way.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onReceivedSslError(view, handler, error)
                    ?: super.onReceivedSslError(view, handler, error)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onReceivedClientCertRequest(view, request)
                    ?: super.onReceivedClientCertRequest(view, request)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onReceivedHttpAuthRequest(view, handler, host, realm)
                    ?: super.onReceivedHttpAuthRequest(view, handler, host, realm)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    /**
     * false, the neutral answer, is returned when no client is wrapped, after an overflow, or on
     * error.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?) =
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.shouldOverrideKeyEvent(view, event) ?: false
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                false
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            false
        } catch (e: Exception) {
            logger.error(e)
            false
        }

    /**
     * No base-class fallback: with no wrapped client, this class sends neither the cancel nor the
     * continue message.
     */
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        try {
            if (stackOverflowOccurred.not()) {
                decorated?.onTooManyRedirects(view, cancelMsg, continueMsg)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        try {
            if (stackOverflowOccurred.not()) {
                // This four-argument error overload is forwarded at every API level. The
                // request-based overload below is gated on API M.
                decorated?.onReceivedError(view, errorCode, description, failingUrl)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        try {
            if (stackOverflowOccurred.not()) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    decorated?.onReceivedError(view, request, error)
                }
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    @SuppressLint("NewApi")
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) =
        try {
            if (stackOverflowOccurred.not()) {
                // Forwarded only from API O. Every other path, including having no wrapped client,
                // returns false, reporting the render-process loss as not handled by this client.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    decorated?.onRenderProcessGone(view, detail) ?: false
                } else {
                    false
                }
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
                false
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
            false
        } catch (e: Exception) {
            logger.error(e)
            false
        }

    @SuppressLint("NewApi")
    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        response: SafeBrowsingResponse?
    ) {
        try {
            if (stackOverflowOccurred.not()) {
                // Forwarded only from O_MR1 onward. Below that, the response object is not used
                // here.
                if (sdkInt >= Build.VERSION_CODES.O_MR1) {
                    // When the wrapped client is null, the base implementation receives the hit
                    // and the response object instead.
                    decorated?.onSafeBrowsingHit(view, request, threatType, response)
                        ?: super.onSafeBrowsingHit(view, request, threatType, response)
                }
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        try {
            if (stackOverflowOccurred.not()) {
                // With no wrapped client, the login request is dropped, as with onLoadResource.
                decorated?.onReceivedLoginRequest(view, realm, account, args)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        try {
            if (stackOverflowOccurred.not()) {
                // Scale changes are only forwarded; no tracking state in this class depends on
                // them.
                decorated?.onScaleChanged(view, oldScale, newScale)
            } else {
                logger.log(systemCode = SystemCodeWebView.STACKOVERFLOW)
            }
        } catch (e: StackOverflowError) {
            logger.log(SystemCodeWebView.STACKOVERFLOW, e)
            stackOverflowOccurred = true
        } catch (e: Exception) {
            logger.error(e)
        }
    }

}
