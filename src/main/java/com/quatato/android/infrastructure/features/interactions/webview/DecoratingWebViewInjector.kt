/*
 * Installs Quatato wrapper clients on a WebView, first the chrome client and then the view client.
 * Each is wrapped only if it is not one already. Off the main thread, inject posts the work to the
 * main looper, so injection happens later. The view client wrapper is disconnected from state when
 * the WebView leaves its parent, and removeInjection disconnects the client currently installed.
 * Each step catches its errors and logs them under its own code.
 */
package com.quatato.android.infrastructure.features.interactions.webview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.util.ThreadUtils
import com.quatato.sdk.state.ConnectUtils

/**
 * Can intercept and record Quatato interactions from within a [WebView], while still
 * calling the existing [android.webkit.WebViewClient] and [android.webkit.WebChromeClient]
 * of the [WebView].
 */
internal object DecoratingWebViewInjector : WebViewInjector {

    private fun doInject(view: WebView) {
        try {
            // injectChromeClient catches its own errors, so a chrome client failure does not stop
            // the view client from being injected.
            injectChromeClient(view)
            injectViewClient(view)
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(WebViewCode.ERROR_INJECTING_INTO_WEBVIEW, e)
        }
    }

    private fun injectChromeClient(view: WebView) {
        try {
            val existing = WebViewUtils.locateWebChromeClient(view)
            // Skipped when already wrapped, so repeated injects never nest a Quatato client
            // inside another.
            if (existing !is QuatatoWebChromeClient) {
                val new = QuatatoWebChromeClient(existing)
                WebViewUtils.injectWebChromeClient(view, new)
            }
        } catch (e: NoSuchMethodError) {
            OneInternalProvider.getLogger().log(WebViewCode.ERROR_INJECTING_CHROME_CLIENT, e)
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(WebViewCode.ERROR_INJECTING_CHROME_CLIENT, e)
        }
    }

    private fun injectViewClient(view: WebView) {
        try {
            val existing = WebViewUtils.locateWebViewClient(view)
            if (existing !is QuatatoWebViewClient) {
                val new = QuatatoWebViewClient(view, existing)
                WebViewUtils.apply {
                    injectWebViewClient(view, new)
                    // Disconnect the injected client once the WebView is removed from its parent
                    setupParentOnHierarchyChangeListener(view) { _, child ->
                        if (child == view) {
                            ConnectUtils.disconnectFromState(new)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(WebViewCode.ERROR_INJECTING_VIEW_CLIENT, e)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun inject(webView: WebView) {
        // On API 25 and below nothing is injected; only API 26 and later get the wrapper clients.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (ThreadUtils.isMainThread()) {
                doInject(webView)
            } else {
                // A new Handler is created on each call; when the post runs, the WebView may
                // already be detached.
                Handler(Looper.getMainLooper()).post {
                    doInject(webView)
                }
            }
        }
    }

    /**
     * Runs on the calling thread with no version check. It only drops the located client's state
     * connection; the installed clients stay in place.
     */
    override fun removeInjection(webView: WebView) {
        try {
            ConnectUtils.disconnectFromState(
                WebViewUtils.locateWebViewClient(
                    webView
                )
            )
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(
                WebViewCode.ERROR_REMOVING_INJECTION_FROM_WEBVIEW,
                e
            )
        }
    }
}
