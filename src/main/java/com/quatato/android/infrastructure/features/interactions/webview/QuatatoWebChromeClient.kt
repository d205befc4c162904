/*
 * Wraps an optional WebChromeClient so a WebView's browser callbacks can be observed while the
 * wrapped client keeps handling them. Every override passes its arguments unchanged to the wrapped
 * client. Only the two console-message overloads add work: they write the message to the logger at
 * debug level before forwarding. When no client is wrapped, void callbacks do nothing, getters
 * return null and Boolean callbacks return false. The super implementations are never called.
 */
package com.quatato.android.infrastructure.features.interactions.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

import com.quatato.OneInternalProvider
import com.quatato.sdk.logging.Logger

class QuatatoWebChromeClient @JvmOverloads constructor(
    private val decorated: WebChromeClient?,
    private val logger: Logger = OneInternalProvider.getLogger(),
) : WebChromeClient() {
    /**
     * Logging happens regardless of what the wrapped client returns. A null message is logged as
     * "JS Console Message: null". Returning false when no client is wrapped reports the message as
     * not handled.
     */
    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        logger.debug { "JS Console Message: ${message?.message()}" }
        return decorated?.onConsoleMessage(message) ?: false
    }

    /**
     * Returning null from this getter or the next one leaves the WebView to use its own default
     * poster and progress view.
     */
    override fun getDefaultVideoPoster(): Bitmap? = decorated?.defaultVideoPoster

    override fun getVideoLoadingProgressView(): View? = decorated?.videoLoadingProgressView

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        decorated?.getVisitedHistory(callback)
    }

    override fun onCloseWindow(view: WebView?) {
        decorated?.onCloseWindow(view)
    }

    /**
     * This is the older overload without a ConsoleMessage. lineNumber and sourceId are forwarded
     * but not included in the log text.
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceId: String?) {
        logger.debug { "JS Console Message: $message" }
        decorated?.onConsoleMessage(message, lineNumber, sourceId)
    }

    /**
     * When no client is wrapped, returning false declines the new window, so resultMsg is never
     * sent.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message?,
    ): Boolean = decorated?.onCreateWindow(view, isDialog, userGesture, resultMsg) ?: false

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?,
    ) {
        decorated?.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        decorated?.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?,
    ) {
        decorated?.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        decorated?.onHideCustomView()
    }

    /**
     * This and the other JS dialog callbacks return true only when the wrapped client takes the
     * dialog, and that client must then confirm or cancel result. Otherwise false leaves the
     * dialog to the WebView's default handling.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean = decorated?.onJsAlert(view, url, message, result) ?: false

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean = decorated?.onJsBeforeUnload(view, url, message, result) ?: false

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?,
    ): Boolean = decorated?.onJsConfirm(view, url, message, result) ?: false

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
    ): Boolean = decorated?.onJsPrompt(view, url, message, defaultValue, result) ?: false

    override fun onJsTimeout(): Boolean = decorated?.onJsTimeout() ?: false

    /**
     * When no client is wrapped, the request is neither granted nor denied here.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        decorated?.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        decorated?.onPermissionRequestCanceled(request)
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        decorated?.onProgressChanged(view, newProgress)
    }

    override fun onReachedMaxAppCacheSize(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?,
    ) {
        decorated?.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
    }

    override fun onReceivedIcon(
        view: WebView?,
        icon: Bitmap?,
    ) {
        decorated?.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
    ) {
        decorated?.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(
        view: WebView?,
        url: String?,
        precomposed: Boolean,
    ) {
        decorated?.onReceivedTouchIconUrl(view, url, precomposed)
    }

    override fun onRequestFocus(view: WebView?) {
        decorated?.onRequestFocus(view)
    }

    /**
     * When no client is wrapped, no custom view is shown and callback is never invoked.
     */
    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?,
    ) {
        decorated?.onShowCustomView(view, callback)
    }

    /**
     * Per the WebChromeClient contract, false means filePathCallback will not be invoked by this
     * client. That is the outcome whenever no client is wrapped.
     */
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean = decorated?.onShowFileChooser(view, filePathCallback, fileChooserParams) ?: false

    /**
     * This overload with an explicit orientation is deprecated on the platform. The annotation
     * silences the warning raised by overriding it and forwarding to it.
     */
    @Suppress("DEPRECATION")
    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?,
    ) {
        decorated?.onShowCustomView(view, requestedOrientation, callback)
    }
}
