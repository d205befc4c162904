/*
 * Wraps an optional WebChromeClient so that every browser callback is passed to it unchanged, and
 * JavaScript console output is also sent to a debug logger. When no client is wrapped, the methods
 * that return nothing do nothing, and the value-returning methods give null or false, which leaves
 * WebView's own default behaviour in place. Apart from the wrapped client and the logger it keeps
 * no state of its own. The order and timing of calls are set entirely by WebView.
 */
package com.zalbetia.mxo.internal.runtime.interaction.webview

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

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

/**
 * The primary constructor takes the logger directly, which allows a different logger to be
 * supplied in place of the shared default.
 */
internal class QuatatoWebChromeClient(
    private val decorated: WebChromeClient?,
    private val logger: Logger = Logger.Companion,
) : WebChromeClient() {
    /**
     * Takes the logger registered under COMMON_LOGGER in the service locator. It falls back to
     * Logger.Companion when there is no locator instance or the stored value is not a Logger.
     */
    constructor(compatClient: WebChromeClient?) : this(
        decorated = compatClient,
        logger =
            ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                ?: Logger.Companion,
    )

    /**
     * With no wrapped client this returns null, and WebView then uses its built-in poster.
     */
    override fun getDefaultVideoPoster(): Bitmap? = decorated?.defaultVideoPoster

    override fun getVideoLoadingProgressView(): View? = decorated?.videoLoadingProgressView

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        decorated?.getVisitedHistory(callback)
    }

    override fun onCloseWindow(window: WebView?) {
        decorated?.onCloseWindow(window)
    }

    /**
     * This legacy three-argument console hook logs only the message text, not the line or source.
     * It logs whether or not a client is wrapped.
     */
    override fun onConsoleMessage(
        message: String?,
        lineNumber: Int,
        sourceID: String?,
    ) {
        logger.debug { "JS Console Message: $message" }
        decorated?.onConsoleMessage(message, lineNumber, sourceID)
    }

    /**
     * Returning false tells WebView that no new window was created. That is the result whenever
     * nothing is wrapped, so popups are refused by default.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean = decorated?.onCreateWindow(view, isDialog, isUserGesture, resultMsg) ?: false

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?,
    ) {
        decorated?.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            quota,
            estimatedDatabaseSize,
            totalQuota,
            quotaUpdater,
        )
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
     * For all the JavaScript dialog hooks, a false result means the dialog is not handled here, so
     * WebView shows its default dialog.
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

    /**
     * With nothing wrapped this returns false, as it does whenever the wrapped client returns
     * false.
     */
    override fun onJsTimeout(): Boolean = decorated?.onJsTimeout() ?: false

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

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?,
    ) {
        decorated?.onShowCustomView(view, callback)
    }

    /**
     * A false result tells WebView that no chooser was opened. In that case filePathCallback must
     * not be invoked.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        return decorated?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    /**
     * This overload carries a requested orientation. It is forwarded separately so that the
     * wrapped client sees the exact variant WebView called.
     */
    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: CustomViewCallback?,
    ) {
        decorated?.onShowCustomView(view, requestedOrientation, callback)
    }

    /**
     * The message is logged before it is forwarded, so console output is recorded even when there
     * is no wrapped client. A false result lets WebView go on with its default console handling.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        logger.debug { "JS Console Message: ${consoleMessage?.message()}" }
        return decorated?.onConsoleMessage(consoleMessage) ?: false
    }
}
